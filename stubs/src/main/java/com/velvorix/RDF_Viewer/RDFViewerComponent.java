// Stand-in for the map viewer's main component; the real viewer can't be had here.
package com.velvorix.RDF_Viewer;

import com.velvorix.rdf_psf_lite.Map;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

/**
 * The map component in the centre and the plug-in windows, as tabs, beside it. A right-click on
 * the map shows the right-click popup menu at the click.
 */
public class RDFViewerComponent extends JPanel {

	private static final long serialVersionUID = 1L;

	private final Map map;
	private final MapComponent mapComponent;
	private final JPopupMenu rightClickPopupMenu = new JPopupMenu();
	private final JTabbedPane pluginWindows = new JTabbedPane();
	private int rightClickPopupMenuX, rightClickPopupMenuY;

	public RDFViewerComponent(Map map) {
		super(new BorderLayout());
		this.map = map;
		mapComponent = new MapComponent(map);
		add(mapComponent, BorderLayout.CENTER);
		pluginWindows.setPreferredSize(new Dimension(420, 600));
		add(pluginWindows, BorderLayout.EAST);
		mapComponent.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				showPopup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}
		});
	}

	private void showPopup(MouseEvent e) {
		if (e.isPopupTrigger()) {
			rightClickPopupMenuX = e.getX();
			rightClickPopupMenuY = e.getY();
			rightClickPopupMenu.show(mapComponent, e.getX(), e.getY());
		}
	}

	public Map getMap() {
		return map;
	}

	public MapComponent getMapComponent() {
		return mapComponent;
	}

	public JPopupMenu getRightClickPopupMenu() {
		return rightClickPopupMenu;
	}

	public int getRightClickPopupMenuX() {
		return rightClickPopupMenuX;
	}

	public int getRightClickPopupMenuY() {
		return rightClickPopupMenuY;
	}

	public void pluginWindowRegister(Component window, String title) {
		pluginWindows.addTab(title, window);
		revalidate();
	}

	/**
	 * Brings forward the registered window whose name is name.
	 */
	public void pluginWindowShow(String name) {
		for (Component window : pluginWindows.getComponents()) {
			if (name.equals(window.getName())) {
				pluginWindows.setSelectedComponent(window);
			}
		}
	}

	/**
	 * Shows a non-modal error dialog with the text and the exception's message; with no display,
	 * both go to standard error.
	 */
	public void showErrorMessageBox(String text, Throwable e) {
		String message = text + (e == null ? "" : "\n" + e.getMessage());
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println(message);
			return;
		}
		JDialog dialog = new JOptionPane(message, JOptionPane.ERROR_MESSAGE).createDialog(this, "Error");
		dialog.setModal(false);
		dialog.setVisible(true);
	}
}
