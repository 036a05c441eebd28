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
		for (fmeFrame.Pagina p : fmeFrame.Load)
			((Pagina_Base) p.frame).clear_page();
		fmeFrame.Paginas.tag = "IdPromotor";
	}
}
