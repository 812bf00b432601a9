/*
 * Drives the LinkAttributes plug-in end to end: each test builds a viewer over a fresh copy of the
 * sample database, starts the Controller with init1 then init2, and shows the frame. Tests act as
 * a user would, by turning a lat/lon into a map pixel, right-clicking there and picking the
 * popup's first item. They then check the controller's model, the display panel's text, a chooser
 * popup, an error dialog or the colours of a repaint. Teardown disposes every window so dialogs
 * and popups from one test do not leak into the next.
 */
package com.velvorix.linkAttributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvorix.RDF_Viewer.MapComponent;
import com.velvorix.RDF_Viewer.RDFViewer;
import com.velvorix.RDF_Viewer.RDFViewerComponent;
import com.velvorix.rdf_psf_lite.Map;
import com.velvorix.rdf_psf_lite.renderer.MDContext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The plug-in's jobs, in the viewer stand-in over the sample database. Link 101 (F, toll and
 * transport conditions, divider to 103) runs east from junction node 1000 at lat 52.5, lon 13.4;
 * link 102 (T) runs west from it.
 */
class LinkAttributesTest {

	static {
		// MouseEvent's class initializer takes the AWT lock, and the toolkit thread waits for that
		// class while holding the lock when a window appears under the pointer, so it is loaded
		// before any window shows.
		MouseEvent.getMouseModifiersText(0);
	}

	/**
	 * Reassigned by openViewer before each test, so no test sees another's viewer or selection.
	 */
	private JFrame frame;
	private RDFViewerComponent viewer;
	private Controller controller;

	@BeforeEach
	void openViewer() throws Exception {
		// An unnamed H2 memory database is private to its connection, so the INIT script loads
		// fresh rows for each test.
		viewer = new RDFViewerComponent(new Map(DriverManager.getConnection(RDFViewer.SAMPLE_DATABASE)));
		controller = new Controller();
		// init1 must come before init2, the order Plugin gives; the config is an empty "config"
		// element and the session state is empty.
		controller.init1("LinkAttributes",
				DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("config"),
				new Properties());
		// This call is what loadsIntoTheViewer checks: a popup item and a named plug-in window.
		controller.init2(viewer);
		frame = new JFrame();
		frame.add(viewer);
		// The map gets a real size only once packed and shown; pixel and colorsAround read its
		// width and height, and a popup can only show over a showing component.
		frame.pack();
		frame.setVisible(true);
	}

	@AfterEach
	void closeViewer() {
		// Disposes all windows, including error dialogs and chooser popups that the test opened,
		// not just the frame.
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	@Test
	void loadsIntoTheViewer() {
		// Exactly one item, which linkAttributesAt relies on when it clicks index 0.
		assertEquals(List.of("LinkAttributes"), labels(viewer.getRightClickPopupMenu()));
		assertTrue(find(viewer, Component.class).stream().anyMatch(c -> "LinkAttributes".equals(c.getName())));
	}

	@Test
	void selectsTheLinkUnderTheClickAndShowsItsRows() throws Exception {
		// A point just east of node 1000, so on link 101 alone.
		linkAttributesAt(52.5, 13.401);
		assertEquals(101, controller.model.selectedLink.linkId);

		controller.displayPanel.showAttributesCheckBox.doClick();
		String text = shownText();
		for (String row : new String[] { "TRAVEL_DIRECTION :\t\tF", "STATUS_ID :\t\t\t1", "LONG_HAUL_NAV :\t\tY",
				"RDF_CONDITION_TOLL:", "TOLL_SYSTEM_TYPE:\t\t2", "RDF_META CONDITION_TYPE:\tTransport access restriction",
				"WEIGHT_RESTRICTION:\t\t7500", "WIDTH_RESTRICTION:\t\t250", "DIRECTION_CLOSURE:\t\tB",
				"STREET_NAME : \t\t\tHauptstrasse", "STREET_NAME : \t\t\tB96", "RIGHT_ADDRESS_RANGE FIRST_ADDRESS:\t1",
				"LEFT_ADDRESS_RANGE LAST_ADDRESS:\t\t20", "PHONETIC_STRING:\t\t\"haUpt|Stra:s@", "Length : \t\t367.8" }) {
			assertTrue(text.contains(row), row);
		}
		assertFalse(text.contains("HEIGHT_RESTRICTION"), "null transport columns are left out");

		// The divider is expected as the first condition of link 101.
		Condition divider = controller.model.selectedLinkConditions.get(0);
		assertEquals(52.5, divider.NodeId_LAT, 1e-9);
		assertEquals(13.4, divider.NodeId_LON, 1e-9);
		assertEquals(101, divider.FromLinkId);
		assertEquals(103, divider.ToLinkId);
		// latLonZ holds (lat, lon, z) triples, so a length of 6 means two points and no shape
		// points.
		assertEquals(2, divider.ToLink.latLonZ.length / 3);

		linkAttributesAt(52.4985, 13.3985);
		controller.displayPanel.showAttributesCheckBox.doClick();
		assertTrue(shownText().contains("STREET_NAME : \t\t\tAm Teich"), "a name without address ranges");
	}

	@Test
	void severalLinksOpenAChooser() throws Exception {
		// Exactly on node 1000, where four links meet, so the plug-in must ask which one.
		linkAttributesAt(52.5, 13.4);
		// The chooser is whichever showing popup is not the viewer's right-click menu.
		JPopupMenu chooser = find(frame, JPopupMenu.class).stream()
				.filter(p -> p != viewer.getRightClickPopupMenu() && p.isShowing()).findFirst().get();
		List<String> labels = labels(chooser);
		assertEquals(Set.of("Road link Hauptstrasse", "Road link Lindenweg", "Road link Gartenstrasse", "Road link Feldweg"),
				Set.copyOf(labels));

		// find walks children in order, so item indexes match the order of labels.
		find(chooser, JMenuItem.class).get(labels.indexOf("Road link Gartenstrasse")).doClick();
		assertEquals(103, controller.model.selectedLink.linkId);
	}

	@Test
	void noLinkShowsTheErrorBox() throws Exception {
		// A point off every link, so the plug-in reports an error and enables nothing.
		linkAttributesAt(52.502, 13.398);
		String message = null;
		for (Window window : Window.getWindows()) {
			for (JOptionPane pane : find(window, JOptionPane.class)) {
				message = pane.getMessage().toString();
			}
		}
		// showErrorMessageBox joins the text and the exception message with a newline.
		assertEquals("Error showing link info\nFound no link", message);
		assertFalse(controller.displayPanel.showAttributesCheckBox.isEnabled());
	}

	@Test
	void checkBoxShowsAndClearsTheText() throws Exception {
		assertFalse(controller.displayPanel.showAttributesCheckBox.isEnabled());
		linkAttributesAt(52.5, 13.401);
		controller.displayPanel.showAttributesCheckBox.doClick();
		String text = shownText();
		int link = text.indexOf("\n RDF_LINK:"), navLink = text.indexOf("RDF_NAV_LINK:"),
				status = text.indexOf("RDF_NAV_LINK_STATUS:"), conditions = text.indexOf("CONDITIONS:"),
				route = text.indexOf("Additional information:");
		// The sections must appear in this order, each after the one before.
		assertTrue(0 <= link && link < navLink && navLink < status && status < conditions && conditions < route, text);

		controller.displayPanel.showAttributesCheckBox.doClick();
		assertEquals("", shownText());

		controller.displayPanel.showAttributesCheckBox.doClick();
		// Selecting another link while the box is checked unchecks it and clears the text.
		linkAttributesAt(52.5, 13.3985);
		assertFalse(controller.displayPanel.showAttributesCheckBox.isSelected());
		assertEquals("", shownText(), "the previous link's text is cleared");
	}

	@Test
	void mapDrawsTheSelectionItsDirectionAndTheDividerRestriction() throws Exception {
		linkAttributesAt(52.5, 13.3985);
		assertTrue(colorsAround(52.5, 13.39775).containsAll(List.of(Color.BLUE, Color.GREEN)));

		linkAttributesAt(52.5, 13.401);
		assertTrue(colorsAround(52.5, 13.4).contains(Color.MAGENTA));
		assertTrue(colorsAround(52.5, 13.4005).contains(Color.ORANGE));
		assertTrue(colorsAround(52.5015, 13.4).contains(Color.RED));
		assertTrue(colorsAround(52.4985, 13.4).contains(Color.RED), "the second divider restriction");
	}

	/** Right-clicks the map at the point and picks "LinkAttributes". */
	private void linkAttributesAt(double lat, double lon) {
		int[] pixel = pixel(lat, lon);
		MapComponent map = viewer.getMapComponent();
		// The popup-trigger flag is true, so showPopup records this point and shows the menu at
		// it.
		map.dispatchEvent(new MouseEvent(map, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, pixel[0], pixel[1], 1, true, MouseEvent.BUTTON3));
		find(viewer.getRightClickPopupMenu(), JMenuItem.class).get(0).doClick();
	}

	private int[] pixel(double lat, double lon) {
		MDContext context = viewer.getMapComponent().getCurrentMDContext();
		double[] origin = new double[2], corner = new double[2];
		// screenToMap is linear, so two samples 1000 pixels apart give the inverse: x = (lon -
		// left lon) * 1000 / (lon span over 1000 pixels), that is, degrees times scale. At 20000
		// pixels a degree, 0.001 degree east of the left edge is pixel 20. The latitude span is
		// negative, so y grows southward, and the int cast truncates toward zero.
		context.screenToMap(0, 0, origin);
		context.screenToMap(1000, 1000, corner);
		return new int[] { (int) ((lon - origin[0]) * 1000 / (corner[0] - origin[0])),
				(int) ((lat - origin[1]) * 1000 / (corner[1] - origin[1])) };
	}

	/** The colours painted within 6 pixels of the point. */
	private Set<Color> colorsAround(double lat, double lon) {
		MapComponent map = viewer.getMapComponent();
		// Repaints into an image of the current size so the test can read pixels without the
		// screen.
		BufferedImage image = new BufferedImage(map.getWidth(), map.getHeight(), BufferedImage.TYPE_INT_RGB);
		map.paint(image.getGraphics());
		int[] pixel = pixel(lat, lon);
		Set<Color> colors = new HashSet<>();
		// Samples a 13 by 13 pixel square centred on the point.
		for (int x = pixel[0] - 6; x <= pixel[0] + 6; x++) {
			for (int y = pixel[1] - 6; y <= pixel[1] + 6; y++) {
				colors.add(new Color(image.getRGB(x, y)));
			}
		}
		return colors;
	}

	private String shownText() {
		// The first text pane found in the display panel is taken as the shown text.
		return find(controller.displayPanel, JTextPane.class).get(0).getText();
	}

	private static List<String> labels(JPopupMenu menu) {
		List<String> labels = new ArrayList<>();
		for (JMenuItem item : find(menu, JMenuItem.class)) {
			labels.add(item.getText());
		}
		return labels;
	}

	/**
	 * Depth-first, with the root before its children, so results follow component order.
	 */
	private static <T> List<T> find(Component root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}
}
