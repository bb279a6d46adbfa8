/*
 * Robolectric test that turns accessibility on, edits a view whose accessibility events are
 * logged, and checks the combined log of event indices and completion calls.
 */
package app.widget.access;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextInputViewTest implements TextInputView.CompletionListener {

	final StringBuilder log = new StringBuilder();

	public void showCompletions(CharSequence word) {
		log.append(" show " + word);
	}

	public void hideCompletions() {
		log.append(" hide");
	}

	@Test
	public void editsSendEventsAndCompletions() {
		var context = RuntimeEnvironment.getApplication();
		// Enabled before construction, since TextInputView reads the flag only in its constructor.
		shadowOf(context.getSystemService(AccessibilityManager.class)).setEnabled(true);
		var view = new TextInputView(context, this) {
			public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
				log.append(" event " + event.getFromIndex());
			}
		};
		view.insert("x = a.b_1");
		view.delete(2);
		view.insert("\n");
		// After the first insert the cursor is 9, the delete of 2 sets it to 7, and the newline
		// moves it to 8.
		assertEquals(" event 0 show a.b_1 event 7 hide event 7 hide", log.toString());
	}
}
