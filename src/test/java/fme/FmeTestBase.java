package fme;

import java.awt.Window;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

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

	// runs r, closing each "Erro" message it opens as the user does; gives how many it opened
	static int erros(Runnable r) {
		final Set<Window> vistas = new HashSet<Window>();
		Timer t = new Timer(100, e -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && "Erro".equals(((JDialog) w).getTitle()) && vistas.add(w)) w.dispose();
		});
		t.start();
		try {
			r.run();
		} finally {
			t.stop();
		}
		return vistas.size();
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
