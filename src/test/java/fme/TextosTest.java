/*
 * Tests the free-text pages and their validation. Objectives and fundamentação each require their
 * own text and reject more than 10000 characters. Clearing one page leaves the other's stored text
 * alone. Unanswered introduction questions are each reported and the answers call for a
 * justification. Rentabilidade may be empty but keeps the same length limit.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextosTest extends FmeTestBase {

	/**
	 * Fragment of the message raised when a text exceeds its limit.
	 */
	static final String LONGO = "Texto demasiado extenso";

	/**
	 * Builds a string of n 'a' characters; n of zero or less gives "".
	 */
	static String texto(int n) {
		StringBuilder s = new StringBuilder();
		while (s.length() < n) s.append('a');
		return s.toString();
	}

	static Frame_Texto1B_2 pag(String tag) {
		return (Frame_Texto1B_2) fmeFrame.Paginas.getPage(tag);
	}

	@Test
	public void textoVazioSoNaPropriaPagina() {
		// The group's title is the page caption, and an empty page reports only its own missing
		// text.
		CHValid_Grp obj = validar("txt_proj_objectivos");
		assertEquals(fmeFrame.Paginas.getCaption("txt_proj_objectivos"), obj.title);
		assertEquals(1, obj.count());
		assertTrue(obj.toString().contains("Descrição de Objectivos - Preenchimento obrigatório"));
		CHValid_Grp fund = validar("txt_proj_fundamentacao");
		assertEquals(1, fund.count());
		assertTrue(fund.toString().contains("Fundamentação dos Investimentos - Preenchimento obrigatório"));

		// Filling objectives clears its message and leaves fundamentação's in place.
		pag("txt_proj_objectivos").getJTextArea_Txt().setText("Aumentar a área florestal.");
		assertEquals(0, validar("txt_proj_objectivos").count());
		assertEquals(1, validar("txt_proj_fundamentacao").count());
	}

	@Test
	public void textoAte10000Caracteres() {
		for (String tag : new String[] { "txt_proj_objectivos", "txt_proj_fundamentacao" }) {
			// 10000 characters pass and 10001 give exactly one too-long message.
			pag(tag).getJTextArea_Txt().setText(texto(10000));
			assertEquals(0, validar(tag).count());
			pag(tag).getJTextArea_Txt().setText(texto(10001));
			CHValid_Grp g = validar(tag);
			assertEquals(1, g.count());
			assertTrue(g.toString().contains(LONGO));
		}
	}

	@Test
	public void limparSoOTextoDaPagina() {
		pag("txt_proj_objectivos").getJTextArea_Txt().setText("Objectivos");
		pag("txt_proj_fundamentacao").getJTextArea_Txt().setText("Fundamentação");
		// The current page tag points at fundamentação before clearing it; objectives' stored
		// value in CBData.DescInd must survive.
		fmeFrame.Paginas.tag = "txt_proj_fundamentacao";
		((Pagina_Base) pag("txt_proj_fundamentacao")).clear_page();
		assertEquals("", pag("txt_proj_fundamentacao").getJTextArea_Txt().getText());
		assertEquals("Objectivos", CBData.DescInd.getByName("txt_proj_objectivos").v);
	}

	@Test
	public void introducaoPerguntasEJustificacao() {
		Frame_Texto1B_4 p = (Frame_Texto1B_4) fmeFrame.Paginas.getPage("txt_proj_introducao");
		CHValid_Grp g = validar("txt_proj_introducao");
		// Five unanswered questions give five messages, and no justification is asked yet.
		assertEquals(5, g.count());
		assertFalse(g.toString().contains("Justificar"));

		// With every question answered this way, only the justification text is missing.
		p.jCheckBox_p1n.setSelected(true);
		p.jCheckBox_p2s.setSelected(true);
		p.jCheckBox_p3n.setSelected(true);
		p.jCheckBox_p4n.setSelected(true);
		p.jCheckBox_p5n.setSelected(true);
		g = validar("txt_proj_introducao");
		assertEquals(1, g.count());
		assertTrue(g.toString().contains("Justificar as opções escolhidas - Preenchimento obrigatório"));

		p.getJTextArea_Txt().setText("Nova técnica de plantação.");
		assertEquals(0, validar("txt_proj_introducao").count());
	}

	@Test
	public void rentabilidadeAte10000Caracteres() {
		Frame_Rentab p = (Frame_Rentab) fmeFrame.Paginas.getPage("Rentab");
		// Unlike objectives, an empty rentabilidade text raises no message.
		assertEquals(0, validar("Rentab").count());
		p.getJTextArea_FundValPrevRent().setText(texto(10000));
		assertEquals(0, validar("Rentab").count());
		p.getJTextArea_FundValPrevRent().setText(texto(10001));
		CHValid_Grp g = validar("Rentab");
		assertEquals(1, g.count());
		assertTrue(g.toString().contains(LONGO));
	}
}
