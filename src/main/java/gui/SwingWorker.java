/*
 * Runs construct on a separate thread, then runs finished on the Swing event thread. The
 * constructor only creates the thread. start launches it, and the thread stores construct's result
 * with setValue and then clears threadVar. get joins the thread until threadVar is empty and then
 * returns the stored value. interrupt interrupts a running thread and clears threadVar.
 */
package gui;

import javax.swing.SwingUtilities;

public abstract class SwingWorker {
    private Object value;
    private ThreadVar threadVar;
    protected synchronized Object getValue(){
        return value;
    }
    
    private synchronized void setValue(Object x){
        value = x;
    }
	
    public abstract Object construct();
	public void finished(){
	}
	public void interrupt(){
		Thread t = threadVar.get();
		if(t!=null){
			t.interrupt();
		}
		threadVar.clear();
	}
	public Object get(){
		while (true){
			Thread t = threadVar.get();
			if(t==null){
				return getValue();
			}
			try{
				t.join();
			}
			catch(InterruptedException e){
                // Restores the caller's interrupt flag and gives up waiting, returning null
                // instead of a value.
                Thread.currentThread().interrupt();
                 return null;
			}
		}
	}
	public SwingWorker(){
        final Runnable doFinished = new Runnable(){
                public void run(){
                    finished();
                }
            };
		
        Runnable doConstruct = new Runnable(){
                public void run(){
                    try{
                        setValue(construct());
                    }
                    finally{
                        // Clearing in finally lets get stop waiting even if construct throws, in
                        // which case finished is not scheduled.
                        threadVar.clear();
                    }
					
                    SwingUtilities.invokeLater(doFinished);
                }
            };
		
        Thread t = new Thread(doConstruct);
        threadVar = new ThreadVar(t);
	}
	public void start(){
        Thread t = threadVar.get();
        if(t!=null)
			t.start();	
	}
    private static class ThreadVar{
        private Thread thread;
        
        ThreadVar(Thread t){
            thread = t;
        }
		synchronized Thread get(){
            return thread;
        }
        
        synchronized void clear(){
            thread = null;
        }
    }
}
