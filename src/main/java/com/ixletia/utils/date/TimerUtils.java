package com.ixletia.utils.date;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * All tasks share one Timer, so they run one after another on its single background thread; ht
 * keeps each task under the caller's key so it can be cancelled later.
 */
public class TimerUtils{
	
    private Timer timer = null;
    protected Hashtable<Object, TimerTask> ht = null;
    public TimerUtils() {
        timer = new Timer();
        ht = new Hashtable<Object, TimerTask>();
    }

    /**带循环重复的启动指定的任务
     * @param task Runnable 任务
     * @param firstTime Date 第一次执行任务的时间 
     * @param period long 执行任务的间隔，单位是毫秒 
     */
    public void schedule(TimerTask task, Date firstTime, long period, Object taskIDKey) {

        if (task != null) {
            timer.schedule(task, firstTime, period);
            // A reused key replaces the entry; the earlier task is not cancelled and can no longer
            // be reached through cancel(id).
            ht.put(taskIDKey, task);
        }

    }
    
    /**在指定的日期启动单一的任务
     * @param task Runnable 任务
     * @param firstTime Date 第一次执行任务的时间 
     */
    public void schedule(TimerTask task, Date firstTime, Object taskIDKey) {

        if (task != null) {
        	timer.schedule(task, firstTime);
            ht.put(taskIDKey, task);
        }
        
    }
       

    
    /**
     * Entries stay in ht and the Timer stays alive, so new tasks can still be scheduled.
     */
    public void cancelAll() {
        Enumeration<TimerTask> e = ht.elements();

        while (e.hasMoreElements()) {

        	e.nextElement().cancel();

        }
    }

    /**
     * 将这个任务取消
     * @param id Object
     */
    public void cancel(Object id) {

        // Unknown ids are ignored.
        if (ht.containsKey(id) && ht.containsValue(ht.get(id))) {

            ht.get(id).cancel();
        }
    }

    /**
     * 用户移除一个任务
     * @param id Object
     */
    public void remove(Object id) {
        // Cancel before removing, because cancel finds the task by id.
        cancel(id);
        ht.remove(id);
    }

    /**
     * 停止timer
     */
    public void stopSchedule() {
        // After this, any further schedule call fails with IllegalStateException.
        timer.cancel();
    }	
}
