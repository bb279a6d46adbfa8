/*
 * Callbacks TextInputView makes before a deletion, after inserting a newline, and after other
 * inserts.
 */
package app.widget.access;

/** Edits of a {@link TextInputView}. */
interface TextChangeListener {

	void beforeTextChanged(CharSequence cs, int start, int count);
	void onTextInserted(String text, int start, int count);
	void onTextChanged(CharSequence cs, int start, int count);
}
