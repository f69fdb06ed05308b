/* Stand-in for the NetEase IM SDK: where the SDK asks for users' names and pictures. */
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
}
