/*
 * Removes the currently selected row from the list model when the button fires, then disables that
 * button until CheckSelectEmptyListener re-enables it for another placeholder row.
 */
package me.old.BuiltinGuis.Config.Listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;

public class DeleteListener implements ActionListener {

	private JButton button;
	private DefaultListModel<String> model;
	private JList<String> list;

	public DeleteListener(JButton btn, DefaultListModel<String> mod, JList<String> li) {
		button = btn;
		model = mod;
		list = li;
	}

	public void actionPerformed(ActionEvent e) {
		model.remove(list.getSelectedIndex());
		// Disabling here matters because after the removal the selection has moved, and no
		// selection event has yet re-checked the new row.
		button.setEnabled(false);
	}
}
