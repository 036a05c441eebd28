package fme;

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
