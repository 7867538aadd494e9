/*
 * Keeps a process-wide stack of weak references to activities, so any code can find the top
 * activity, test membership, and finish or drop activities one at a time, by class, or all at
 * once. The single instance is created lazily through getAppManager with double-checked locking on
 * the volatile field. Activities are pushed by addActivity and are not removed automatically:
 * entries whose activity has been collected stay in the stack until finishAllActivity clears it.
 * AppExit builds on finishAllActivity and then asks the system to kill the app's background
 * processes.
 */
package com.jalnono.citizencardapp.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * 类描述：activity管理类
 */
public class ActivityManagerUtil {
    private static volatile ActivityManagerUtil instance;
    /**
     * The top of the stack is the last element, and every lookup below treats a null get() as an
     * absent activity.
     */
    private Stack<WeakReference<Activity>> activityStack;//弱引用可以让Acyivity能够进行回收

    /**
     * Creates the instance on first call; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static ActivityManagerUtil getAppManager() {
        if (instance == null) {
            synchronized (ActivityManagerUtil.class) {
                if (instance == null) {
                    instance = new ActivityManagerUtil();
                }
            }
        }
        return instance;
    }
    private ActivityManagerUtil() {
        activityStack = new Stack<>();
    }



    /**
     * 向Stack中添加一个activity
     * @param act
     */
    public void addActivity(Activity act){
        activityStack.add(new WeakReference<>(act));
    }

    /**
     * 获取当前最顶部 activity
     * @return
     */
    public Activity currentActivity(){
        // Returns null both when the stack is empty and when the top entry's activity has already
        // been collected.
        if (activityStack.size()>0){
            WeakReference<Activity> last = activityStack.lastElement();
            if (last != null) {
                return last.get();
            }
        }
        return null;
    }

    /**
     * 检查指定的activity是否已经在栈中
     * @param act activity
     * @return
     */
    public boolean isHasActivity(Activity act){
        for (WeakReference<Activity> weakAct : activityStack) {
            // Calls equals on act, so act must be non-null; cleared entries compare against null
            // and never match.
            if (act.equals(weakAct.get())) {
                return  true;
            }
        }
        return false;
    }

    /**
     * 判断在栈中是否存在指定的activity
     * @param clazz
     * @return
     */
    public boolean isHasActivity(Class<?> clazz){
        for (WeakReference<Activity> weakAct : activityStack) {
            Activity activity = weakAct.get();
            // Matches the exact runtime class only, so a subclass of clazz does not count.
            if (activity != null && clazz.equals(activity.getClass())) {
                return  true;
            }
        }
        return false;
    }

    /**
     * 结束当前activity
     */
    public void finishActivity(){
        // The stack must not be empty, since lastElement throws NoSuchElementException otherwise.
        // The entry is popped even if its activity was already collected, and in that case nothing
        // is finished.
        Activity activity = activityStack.lastElement().get();
        activityStack.remove(activityStack.size()-1);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 从栈中移除指定的activity ，此方法不会结束此Activity
     * @param act
     */
    public void removeActivity(Activity act){
        for (WeakReference<Activity> weakAct : activityStack) {
            if (act.equals(weakAct.get())) {
                // Removing inside the for-each works only because the loop breaks right after;
                // continuing would make the iterator throw ConcurrentModificationException. Only
                // the first matching entry is dropped.
                activityStack.remove(weakAct);
                break;
            }
        }
    }

    /**
     * 从栈中移除指定的activity ，此方法不会结束此Activity
     * @param weakAct
     */
    public void removeActivity(WeakReference<Activity> weakAct){
        // Removes by reference identity, as WeakReference keeps Object's equals;
        // finishActivity(Class) passes an entry it already holds.
        activityStack.remove(weakAct);
    }

    /**
     * 从栈中移除指定的activity ，此方法不会结束此Activity
     * @param clazz
     */
    public void removeActivity(Class<?> clazz){
        // Only the first entry whose live activity has exactly this class is dropped, and that
        // activity keeps running.
        for (WeakReference<Activity> weakAct : activityStack) {
            if (weakAct.get() != null) {
                if (weakAct.get().getClass().equals(clazz)) {
                    activityStack.remove(weakAct);
                    break;
                }
            }
        }
    }

    /**
     * 结束指定activity并将其从栈中移除
     * @param act
     */
    public void finishActivity(Activity act){
        // Unlike finishActivity(Class), the activity is finished even when no stack entry matches
        // it.
        removeActivity(act);
        act.finish();
    }

    /**
     * 结束指定activity并将其从栈中移除
     * @param clazz
     */
    public void finishActivity(Class<?> clazz){
        // Uses the same remove-then-break pattern as removeActivity(Class), so the loop stops
        // before the iterator advances past the removal.
        for (WeakReference<Activity> weakAct : activityStack) {
            if (weakAct.get() != null) {
                if (weakAct.get().getClass().equals(clazz)) {
                    removeActivity(weakAct);
                    weakAct.get().finish();
                    break;
                }
            }
        }
    }

    /**
     * 结束除指定类之外的所有activity并将其从栈中移除
     * @param clazz
     */
    public void finishOtherActivity(Class<?> clazz){
        // The iterator's own remove lets every match be dropped in one pass; entries of clazz and
        // entries whose activity was collected are kept. Example: stack [Main, Login, Detail] with
        // clazz Main leaves [Main].
        Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
        while (iterator.hasNext()){
            WeakReference<Activity> weakAct = iterator.next();
            Activity activity = weakAct.get();
            if (activity != null && !activity.getClass().equals(clazz)) {
                iterator.remove();
                activity.finish();
            }
        }
    }


    /**
     * 结束所有activity 并清空压栈
     */
    public void finishAllActivity() {
        // Finishes each live activity from bottom to top, then clears all entries, including
        // collected ones, leaving an empty stack.
        for (int i = 0; i < activityStack.size(); i++) {
            if (null != activityStack.get(i).get()) {
                activityStack.get(i).get().finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context) {
        // Same as AppExit(context, false), so System.exit is not called.
        AppExit(context, false);
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context, boolean isBackground) {
        try {
            // Any exception here, such as one from a null context, is printed and swallowed, and
            // the later steps are skipped.
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            // Only the two-argument call with true ends the VM, and it does so after the
            // background processes are killed.
            if (isBackground) {
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
