/*
 * Reports text edits in a TextInputView to accessibility services and drives its completion popup.
 * When accessibility is enabled, each callback sends a TYPE_VIEW_TEXT_CHANGED event through the
 * editor with a start index and counts. The first two callbacks then hide completions;
 * onTextChanged instead shows or hides them based on the word ending at the cursor.
 */
package app.widget.access;

import android.view.accessibility.AccessibilityEvent;

class AccessibleTextWatcher implements TextChangeListener {

	final TextInputView editor;

	AccessibleTextWatcher(TextInputView editor) {
		this.editor = editor;
	}

	@Override
	public void beforeTextChanged(CharSequence cs, int start, int count) {
		if (editor.accessibilityEnabled) {
			AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED);
			event.setFromIndex(start);
			event.setRemovedCount(count);
			event.setAddedCount(0);
			event.setBeforeText(editor.text);
			editor.sendAccessibilityEventUnchecked(event);
		}
		editor.listener.hideCompletions();
	}

	@Override
	public void onTextInserted(String text, int start, int count) {
		if (editor.accessibilityEnabled) {
			AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED);
			event.setFromIndex(start - 1);
			event.setAddedCount(1);
			editor.sendAccessibilityEventUnchecked(event);
		}
		editor.listener.hideCompletions();
	}

	@Override
	public void onTextChanged(CharSequence cs, int start, int count) {

		if (editor.accessibilityEnabled) {
			AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED);
			// The start argument acts as the end of the change here: start 10 with count 3 reports
			// the change from index 7.
			event.setFromIndex(start - count);
			event.setAddedCount(count);
			editor.sendAccessibilityEventUnchecked(event);
		}

		if (!editor.completionEnabled) return;

		// Walk back from the cursor over identifier characters to find the word start
		int index = editor.cursor;
		// Dots count as word characters, so for "x = obj.na" with the cursor at the end the walk
		// stops at the space and the prefix is "obj.na".
		while (index > 0) {
			char c = editor.text.charAt(index - 1);
			if (!(Character.isLetterOrDigit(c) || c == '_' || c == '.')) {
				break;
			}
			index--;
		}

		// An empty prefix, as when the cursor is at position 0 or after a space, hides the popup
		// instead.
		if (editor.cursor - index > 0) {
			editor.listener.showCompletions(editor.text.subSequence(index, editor.cursor));
		} else {
			editor.listener.hideCompletions();
		}
	}
}
