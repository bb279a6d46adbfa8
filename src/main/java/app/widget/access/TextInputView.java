/*
 * Holds editable text with a cursor and passes each insert or deletion to an AccessibleTextWatcher
 * built over this view. Inserts notify after the buffer and cursor change, deletions before.
 */
package app.widget.access;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

/** Text editor whose edits go to an {@link AccessibleTextWatcher}. */
public class TextInputView extends View {

	/** The calling app's completion popup. */
	public interface CompletionListener {
		void showCompletions(CharSequence word);
		void hideCompletions();
	}

	final StringBuilder text = new StringBuilder();
	int cursor;
	final CompletionListener listener;
	final boolean accessibilityEnabled;
	public boolean completionEnabled = true;
	final TextChangeListener watcher = new AccessibleTextWatcher(this);

	public TextInputView(Context context, CompletionListener listener) {
		super(context);
		this.listener = listener;
		// Read once, so later changes to accessibility do not reach this field.
		accessibilityEnabled = context.getSystemService(AccessibilityManager.class).isEnabled();
	}

	public void insert(String s) {
		text.insert(cursor, s);
		cursor += s.length();
		// The start passed is the cursor after insertion: inserting "ab" at 3 reports start 5 and
		// count 2.
		if (s.equals("\n")) watcher.onTextInserted(s, cursor, 1);
		else watcher.onTextChanged(text, cursor, s.length());
	}

	/** Removes up to count characters before the cursor. */
	public void delete(int count) {
		// Clamped at zero, so cursor 3 with count 5 removes 3 characters starting at 0.
		int start = Math.max(0, cursor - count);
		watcher.beforeTextChanged(text, start, cursor - start);
		text.delete(start, cursor);
		cursor = start;
	}
}
