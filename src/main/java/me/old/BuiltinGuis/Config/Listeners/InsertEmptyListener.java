/*
 * Inserts a "(空白行)" placeholder row when triggered: directly below the selected row, or at the end
 * of the list when nothing is selected.
 */
package me.old.BuiltinGuis.Config.Listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public class InsertEmptyListener implements ActionListener {

	private DefaultListModel<String> model;
	private JList<String> list;
	
	public InsertEmptyListener(DefaultListModel<String> model, JList<String> list) {
		this.model = model;
		this.list = list;
	}

	public void actionPerformed(ActionEvent e) {
		if(list.getSelectedIndex() == -1){
			model.addElement("(空白行)");
		}else{
			// With row 2 selected, the placeholder becomes row 3 and the old row 3 moves to row 4.
			model.add(list.getSelectedIndex()+1, "(空白行)");
			
		}
		// Clearing the selection stops the next press from stacking placeholders below the same
		// row.
		list.setSelectedIndex(-1);
		
	}
	
}
