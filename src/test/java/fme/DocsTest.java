/*
 * Checks the Doc1 page against its text table and its commitment checkbox. The rows and notes that
 * the table holds for the page's ambito decide the height and the note list of the list built from
 * it. The checkbox is required only while it is unticked and visible.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class DocsTest extends FmeTestBase {

	// {rows, notes} of Doc1.txt for an ambito
	static int[] contar(String ambito) throws Exception {
		// n[0] counts the rows for the ambito, and n[1] counts those rows whose fourth field is
		// not empty.
		int[] n = new int[2];
		for (String l : Files.readAllLines(Paths.get("src/main/resources/fme/tabelas/Doc1.txt"), StandardCharsets.UTF_8)) {
			String[] c = l.split("\\|");
			if (c.length > 2 && c[2].equals(ambito)) {
				n[0]++;
				// split drops trailing empty fields, so a row that ends right after the ambito has
				// length 3, which is why the length is checked.
				if (c.length > 3 && !c[3].isEmpty()) n[1]++;
			}
		}
		return n;
	}

	@Test
	public void listaDoAmbito() throws Exception {
		Frame_Doc1 p = (Frame_Doc1) fmeFrame.Paginas.getPage("Doc1");
		DocList d = CBData.Doc1.mostra;
		int[] n = contar(p.ambito);
		assertTrue(n[0] > 0 && n[1] > 0);
		// Each row adds 49 to the height, so three rows give HEADER + 147.
		assertEquals(DocList.HEADER + 49 * n[0], d.height);
		assertEquals(n[1], d.n_notas);
		assertTrue(d.notas.startsWith("(1) ") && d.notas.contains("(" + n[1] + ") "));
	}

	@Test
	public void compromissoDoc1() {
		Frame_Doc1 p = (Frame_Doc1) fmeFrame.Paginas.getPage("Doc1");
		CHValid_Grp g = validar("Doc1");
		assertEquals(1, g.count());
		assertTrue(g.toString().contains("O Promotor compromete-se a apresentar... - Preenchimento obrigatório"));
		p.getJCheckBox_Visto().setSelected(true);
		assertEquals(0, validar("Doc1").count());
		p.clear_page();
		assertEquals(false, p.getJCheckBox_Visto().isSelected());
		p.getJCheckBox_Visto().setVisible(false);
		assertEquals(0, validar("Doc1").count());
		p.getJCheckBox_Visto().setVisible(true);
	}
}
