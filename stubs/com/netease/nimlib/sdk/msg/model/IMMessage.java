/* Stand-in for the NetEase IM SDK: a message, as an IM notification hands it on. */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public interface IMMessage extends Serializable {
    String getSessionId();

    String getContent();
}
