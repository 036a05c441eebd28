package fme;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Builds the program once, as fmeFrame.main does, and empties every page before each test.
 */
public abstract class FmeTestBase {

	@BeforeClass
	public static void arrancar() throws Exception {
		if (fmeFrame.janela == null) SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				new fmeFrame().setVisible(true);
			}
		});
	}

	// types a cell as the user does, so the table's on_update follows
	static void type(CBTabela t, String col, int row, String v) {
		t.handler.j.getModel().setValueAt(v, row, t.getColIndex(col));
	}

	// the dialog with this title that the event thread shows, waited for up to 5 s
	static Dialog showing(String title) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) return (Dialog) w;
			Thread.sleep(50);
		}
		return null;
	}

	// validates the page as the window does while it is shown
	static CHValid_Grp validar(String tag) {
		fmeFrame.Paginas.tag = tag;
		return ((Pagina_Base) fmeFrame.Paginas.getPage(tag)).validar_pg();
	}

	@Before
	public void limpar() {
		// each page is cleared as the page shown, as the window does
		for (fmeFrame.Pagina p : fmeFrame.Load) {
			fmeFrame.Paginas.tag = p.tag;
			((Pagina_Base) p.frame).clear_page();
		}
		fmeFrame.Paginas.tag = "IdPromotor";
	}
}
