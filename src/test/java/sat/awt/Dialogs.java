package sat.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Answers the modal OptionPaneSAT dialogs that an action opens, as a user would, from another
 * thread, and keeps their messages.
 */
public class Dialogs {

    /**
     * Runs the action and presses the button labelled answer on every dialog it shows. Returns
     * the messages, one per dialog, with their lines joined by "\n".
     */
    public static List<String> answer(String answer, Runnable action) throws InterruptedException {
        List<String> messages = new ArrayList<String>();
        AtomicBoolean done = new AtomicBoolean();
        Thread caller = Thread.currentThread();
        Thread watcher = new Thread(() -> {
            while (!done.get()) {
                for (Window w : Window.getWindows()) {
                    // Closing a dialog before its caller waits in the modal loop leaves the caller blocked.
                    if (w instanceof OptionPaneSAT && w.isShowing() && inModalLoop(caller)) {
                        List<String> lines = new ArrayList<String>();
                        ButtonSAT[] button = { null };
                        collect(w, lines, button, answer);
                        messages.add(String.join("\n", lines));
                        ((OptionPaneSAT) w).actionPerformed(new ActionEvent(button[0], ActionEvent.ACTION_PERFORMED, answer));
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        watcher.start();
        action.run();
        done.set(true);
        watcher.join();
        return messages;
    }

    private static boolean inModalLoop(Thread thread) {
        for (StackTraceElement frame : thread.getStackTrace()) {
            if (frame.getClassName().equals("java.awt.WaitDispatchSupport") && frame.getMethodName().equals("enter")) {
                return thread.getState() == Thread.State.WAITING;
            }
        }
        return false;
    }

    private static void collect(Container container, List<String> lines, ButtonSAT[] button, String answer) {
        for (Component c : container.getComponents()) {
            if (c instanceof LabelSAT && ((LabelSAT) c).getText().trim().length() > 0) {
                lines.add(((LabelSAT) c).getText());
            } else if (c instanceof ButtonSAT && ((ButtonSAT) c).getLabel().equals(answer)) {
                button[0] = (ButtonSAT) c;
            } else if (c instanceof Container) {
                collect((Container) c, lines, button, answer);
            }
        }
    }
}
