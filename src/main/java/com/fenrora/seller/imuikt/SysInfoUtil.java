/*
 * Tells whether the app is being brought back rather than started fresh, by checking for more than
 * one activity in its top task.
 */
package com.fenrora.seller.imuikt;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SysInfoUtil {

    /**
     * 应用已在运行、只是被带回前台：任务栈里闪屏之下还有本应用的界面
     */
    public static boolean stackResumed(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 只返回本应用自己的任务
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        // An empty list gives false. Two or more activities means something sits under the current
        // screen.
        return !tasks.isEmpty() && tasks.get(0).numActivities > 1;
    }
}
