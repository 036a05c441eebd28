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
