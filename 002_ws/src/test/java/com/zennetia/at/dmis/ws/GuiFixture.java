/*
 * Shared by the GUI tests: it starts the program once per JVM, finds its TestClientPanel, and lets
 * tests act on Swing from the test thread. Reads and actions run on the event dispatch thread
 * through onEdt. Anything that appears later, such as the window or a dialog, is polled for with
 * waitFor. click queues the press instead of waiting for it, so a test can then find the dialog
 * with dialog and answer it with press.
 */
package com.zennetia.at.dmis.ws;

import com.zennetia.at.dmis.ws.gui.TestClientPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Starts the program once through TestClientApp and drives its window as a user would.
 */
final class GuiFixture {

    /**
     * Cached so that every test class in the JVM drives the same window; start is synchronized to
     * guard it.
     */
    private static TestClientPanel panel;

    private GuiFixture() {
    }

    static synchronized TestClientPanel start() throws Exception {
        if (panel == null) {
            // main only queues the window's creation on the event dispatch thread, so the panel is
            // polled for rather than read at once.
            TestClientApp.main(new String[0]);
            panel = waitFor(() -> {
                for (Frame frame : Frame.getFrames()) {
                    if (frame.isShowing() && frame.isDisplayable()) {
                        return (TestClientPanel) find(frame, c -> c instanceof TestClientPanel);
                    }
                }
                return null;
            });
        }
        return panel;
    }

    /** Polls the callable on the event dispatch thread until it gives a non-null value. */
    static <T> T waitFor(final Callable<T> condition) throws Exception {
        final long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            final T value = onEdt(condition);
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }

    static <T> T onEdt(final Callable<T> call) throws Exception {
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        // invokeAndWait blocks until the callable has run. Anything it throws is kept and rethrown
        // here, on the test thread, so an assertion inside the lambda still fails the test.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Throwable ex) {
                failure.set(ex);
            }
        });
        if (failure.get() instanceof Error) {
            throw (Error) failure.get();
        } else if (failure.get() != null) {
            throw (Exception) failure.get();
        }
        return result.get();
    }

    /** Clicks the named button later on the event dispatch thread, as a modal dialog may follow. */
    static void click(final String name) throws Exception {
        final AbstractButton button = (AbstractButton) onEdt(() -> find(panel, c -> name.equals(c.getName())));
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Waits for the showing option pane. */
    static JOptionPane dialog() throws Exception {
        return waitFor(() -> {
            for (Window window : Window.getWindows()) {
                // Dialogs are the showing windows that are not frames; the first one found is
                // searched for its option pane.
                if (window.isShowing() && !(window instanceof Frame)) {
                    return (JOptionPane) find(window, c -> c instanceof JOptionPane);
                }
            }
            return null;
        });
    }

    /** Presses the option pane's button whose text is the look and feel's under uiKey. */
    static void press(final JOptionPane pane, final String uiKey) throws Exception {
        // The button text comes from the look and feel, so the same key works whatever language
        // that uses.
        final String text = UIManager.getString(uiKey);
        onEdt(() -> {
            ((AbstractButton) find(pane, c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))).doClick();
            return null;
        });
    }

    /**
     * Depth-first search that returns the root itself when it matches, otherwise the first match
     * among its descendants, or null.
     */
    static Component find(final Component root, final java.util.function.Predicate<Component> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                final Component found = find(child, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
