/*
 * Simulates a startup job of length 1000. go resets progress and starts a SwingWorker whose
 * construct runs ActualTask on a background thread, while the polling timer reads current, done
 * and getMessage. current is volatile because the worker thread writes it and the event thread
 * reads it.
 */
package gui;

public class LongTask {
    private int lengthOfTask;
    private volatile int current = 0;
    private String message;
    LongTask(){
        lengthOfTask = 1000;
    }
    void go() {
        current = 0;
        final SwingWorker worker = new SwingWorker() {
                public Object construct() {
                    return new ActualTask(LongTask.this);
                }
            };
        worker.start();
    }
    int getLengthOfTask() {
        return lengthOfTask;
    }
    
    int getCurrent() {
        return current;
    }
    
    void stop() {
        current = lengthOfTask;
    }
    
    boolean done() {
        if (current >= lengthOfTask)
            return true;
        else
            return false;
    }
    
    String getMessage() {
        return message;
    }
    
    // Advances the progress by a random step each second until the task length is reached
    private static class ActualTask{
        private final LongTask task;
        
        ActualTask(LongTask task) {
            this.task = task;
            while (task.current < task.lengthOfTask) {
                    try{
                    Thread.sleep(1000);
                    // The compound assignment truncates current plus a value below 85, so each
                    // step adds 0 to 84; the clamp then stops at exactly the length, making done
                    // true.
                    task.current	+= (Math.random()*85);
                    if (task.current > task.lengthOfTask)	{
						task.current = task.lengthOfTask;
                    }
                    task.message = "Intiallizing.......";
                } catch(InterruptedException ignore){}
            }
        }
    }
}
