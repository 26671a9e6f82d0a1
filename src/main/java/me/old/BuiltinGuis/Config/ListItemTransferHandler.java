package me.old.BuiltinGuis.Config;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * Moves the rows dragged in a JList of a DefaultListModel to the drop place in the same list.
 */
public class ListItemTransferHandler extends TransferHandler {
	private static final long serialVersionUID = 1L;
	/**
	 * The rows being dragged, taken when the drag starts.
	 */
	private int[] indices;

	@Override
	public int getSourceActions(JComponent c) {
		return MOVE;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		JList<?> list = (JList<?>) c;
		indices = list.getSelectedIndices();
		return new StringSelection(list.getSelectedValuesList().toString());
	}

	@Override
	public boolean canImport(TransferSupport info) {
		return info.isDrop() && indices != null && info.isDataFlavorSupported(DataFlavor.stringFlavor);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean importData(TransferSupport info) {
		if (!canImport(info))
			return false;
		return move((JList<String>) info.getComponent(), ((JList.DropLocation) info.getDropLocation()).getIndex());
	}

	/**
	 * Takes the dragged rows out and puts them back before the row that stood at index.
	 */
	boolean move(JList<String> list, int index) {
		DefaultListModel<String> model = (DefaultListModel<String>) list.getModel();
		List<String> rows = new ArrayList<>();
		for (int i = indices.length - 1; i >= 0; i--) {
			rows.add(0, model.remove(indices[i]));
			if (indices[i] < index)
				index--;
		}
		for (String row : rows)
			model.add(index++, row);
		list.setSelectionInterval(index - rows.size(), index - 1);
		indices = null;
		return true;
	}
}
