/*
 * Watches a Swing list's selection and enables a button only while the selected entry is the
 * "(空白行)" placeholder row, so only placeholder rows can be acted on.
 */
package me.old.BuiltinGuis.Config.Listeners;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CheckSelectEmptyListener implements ListSelectionListener {

	private JButton button;
	private JList<String> list;
	
	public CheckSelectEmptyListener(JButton button, JList<String> list) {
		this.button = button;
		this.list = list;
	}

	public void valueChanged(ListSelectionEvent e) {
		if(list.getSelectedValue() == null){
			// A cleared selection returns here, so the button keeps whatever state it had.
			return;
		}
		button.setEnabled(list.getSelectedValue().equals("(空白行)"));
	}
	
}
