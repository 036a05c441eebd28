/*
 * Exercises behaviour that spans the whole form: writing it to XML and reading it back, grouping
 * validation messages by page, clearing only the page shown, moving, copying and deleting table
 * rows, printing, and the About box opened from the menu. Each test starts from pages emptied by
 * the base class. The About test clicks on the event thread and closes the box from the test
 * thread, because the box is modal.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FormTest extends FmeTestBase {

	@Test
	public void saveAndOpenKeepsFieldsAndRows() throws Exception {
		CBData.Promotor.getByName("nome").setStringValue("Associação Florestal");
		CBData.Operacao.getByName("temZif").setStringValue("1");
		// Column 0 takes the local number and column 6 the municipality name. After reading back,
		// the concelho column holds "0603" and column 6 still shows the name.
		CBData.LocalInv.handler.model.setValueAt("1", 0, 0);
		CBData.LocalInv.handler.model.setValueAt("Coimbra", 0, 6);
		File f = File.createTempFile("form", ".xml");
		CBData.xml_write(f);
		// Every page is emptied between the write and the read, so the values checked afterwards
		// can only come from the file.
		limpar();
		assertEquals("", CBData.LocalInv.getColValue("concelho", 0));

		CBData.xml_read(f);
		assertEquals("Associação Florestal", CBData.Promotor.getByName("nome").v);
		assertTrue(((Frame_Operacao) fmeFrame.Paginas.getPage("Operacao")).getJCheckBox_ZIF_Sim().isSelected());
		assertEquals("0603", CBData.LocalInv.getColValue("concelho", 0));
		assertEquals("Coimbra", CBData.LocalInv.handler.j.getModel().getValueAt(0, 6));
		// the header of every page names the promoter again
		assertTrue(fmeFrame.Paginas.getPage("Rentab").jLabel_PAG.getText().endsWith("[ Associação Florestal ]"));
	}

	@Test
	public void validationGroupsMessagesUnderEachPage() {
		CHValid_Grp all = fmeFrame.validar();
		// There is one group per loaded page, in load order, each titled with that page's caption.
		assertEquals(fmeFrame.Load.size(), all.grps.size());
		for (int i = 0; i < all.grps.size(); i++)
			assertEquals(fmeFrame.Load.elementAt(i).caption, all.grps.elementAt(i).title);
		String promotor = all.grps.elementAt(0).toString();
		assertTrue(promotor.contains("Nº de Identificação Fiscal - Preenchimento obrigatório"));
		// the objectives text is asked for on its own page only
		assertTrue(all.grps.elementAt(7).toString().contains("Descrição de Objectivos"));
		assertTrue(!all.grps.elementAt(8).toString().contains("Descrição de Objectivos"));
		// Validating every page leaves the shown-page tag where limpar left it.
		assertEquals("IdPromotor", fmeFrame.Paginas.getTag());
	}

	@Test
	public void clearEmptiesOnlyThePageShown() {
		CBData.Promotor.getByName("nome").setStringValue("Baldio de Mira");
		CBData.Rentab.getByName("txtRentProj").setStringValue("Rentável");
		((Pagina_Base) fmeFrame.Paginas.getPage("Rentab")).clear_page();
		assertEquals("", CBData.Rentab.getByName("txtRentProj").v);
		assertEquals("Baldio de Mira", CBData.Promotor.getByName("nome").v);
		// the introdução page shares its record with the objectives page
		CBData.DescInd.getByName("txt_proj_objectivos").setStringValue("Objectivos");
		CBData.DescInd.getByName("p1").setStringValue("1");
		((Pagina_Base) fmeFrame.Paginas.getPage("txt_proj_introducao")).clear_page();
		assertEquals("", CBData.DescInd.getByName("p1").v);
		assertEquals("Objectivos", CBData.DescInd.getByName("txt_proj_objectivos").v);
	}

	@Test
	public void rowActionsMoveCopyAndDeleteRows() {
		CBTabela_QCA t = CBData.QCA;
		t.handler.model.setValueAt("11", 0, 3);
		t.handler.model.setValueAt("22", 1, 3);
		t.handler.j.setRowSelectionInterval(1, 1);
		// Row 1 ("22") is selected, so moving it up swaps it with row 0, and the rows become 22,
		// 11.
		assertTrue(t.on_up_row());
		assertEquals("22", t.getColValue("projecto", 0));
		// The copy of the selected row lands at row 1 and n_local is renumbered, giving rows 22,
		// 22, 11 with locals 1, 2, 3.
		assertTrue(t.on_copy_row());
		assertEquals("22", t.getColValue("projecto", 1));
		assertEquals("2", t.getColValue("n_local", 1));
		assertEquals("3", t.getColValue("n_local", 2));
		t.handler.j.setRowSelectionInterval(0, 0);
		// Deleting row 0 leaves 22, 11, and the renumbering gives the second row local 2.
		assertTrue(t.on_del_row());
		assertEquals("22", t.getColValue("projecto", 0));
		assertEquals("11", t.getColValue("projecto", 1));
		assertEquals("2", t.getColValue("n_local", 1));
		t.handler.j.clearSelection();
		// With no row selected, the delete action reports false.
		assertTrue(!t.on_del_row());
	}

	@Test
	public void printDrawsThePageThenStops() {
		Frame_Financ f = (Frame_Financ) fmeFrame.Paginas.getPage("Financ");
		f.print_handler = new CHPrint(f);
		f.print_handler.start();
		BufferedImage img = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
		// Page 0 is drawn, while index 50 gives NO_SUCH_PAGE, which ends a print job.
		assertEquals(Printable.PAGE_EXISTS, f.print(img.getGraphics(), new PageFormat(), 0));
		assertEquals(Printable.NO_SUCH_PAGE, f.print(img.getGraphics(), new PageFormat(), 50));
	}

	@Test
	public void aboutBoxShowsLogosAndYear() throws Exception {
		// Ajuda > Acerca... opens a modal box: clicked on the event thread, it is closed from here
		final JMenuItem item = fmeFrame.janela.getJMenuBar().getMenu(2).getItem(0);
		assertEquals("Acerca...", item.getText());
		// invokeAndWait would block this thread until the modal box closed, and only this thread
		// closes it, so the click is queued with invokeLater instead.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				item.doClick();
			}
		});
		fmeAcerca a = null;
		// Polls every 50 ms for up to 100 tries, about five seconds in all.
		for (int i = 0; a == null && i < 100; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof fmeAcerca && w.isShowing()) a = (fmeAcerca) w;
		}
		try {
			assertNotNull(a);
			int logos = 0;
			String texto = "";
			for (Component c : ((JPanel) a.getContentPane().getComponent(0)).getComponents()) {
				Icon icon = ((JLabel) c).getIcon();
				if (icon != null && icon.getIconWidth() > 0) logos++;
				if (((JLabel) c).getText() != null) texto += ((JLabel) c).getText();
			}
			assertEquals(3, logos);
			assertTrue(texto, texto.contains("PRODER © 2007-" + CBData.ano));
		} finally {
			// Disposing the box also lets the pending doClick return on the event thread.
			if (a != null) a.dispose();
		}
	}
}
