/*
 * Holds every record and table of the form in static fields, creates them in init, and writes and
 * reads them together as one XML document. init needs the Desp_Esp page to exist already, because
 * the four DespEsp tables take their JTables and scroll panes from it. Each object is registered
 * in registo under its element name, and the map's insertion order becomes the order of the
 * elements in the written file. xml_write wraps each object's xmlPrint inside <fme>. xml_read
 * clears every object, fills the ones whose element is present while reading_xml is true, then
 * fires the updates that derive data from what was read.
 */
package fme;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The records and tables of the form, created once the pages exist, and the form's XML file.
 */
class CBData {
	/**
	 * These fields stay null until init runs, which is why the on_update_* hooks check for null
	 * before using them.
	 */
	static CBRegisto_Promotor Promotor;
	static CBRegisto_RegimeIva RegimeIva;
	static CBRegisto_DadosGerais DadosGerais;
	static CBRegisto_Operacao Operacao;
	static CBTabela_QCA QCA;
	static CBTabela_LocalInv LocalInv;
	/**
	 * init assigns one object to both names, so LocalInter and Prep are the same table, registered
	 * and written once.
	 */
	static CBTabela_LocalInter LocalInter, Prep;
	static CBTabela_especies Instal;
	static CBTabela_beneficiacao Ben;
	static CBTabela_DespEsp Melhoria, Op_comp, Instal_aprov, Outras_desp;
	static CBTabela_Intervencoes Intervencoes;
	static CBRegisto_Intervencoes IntervencoesR;
	static CBTabela_Infraestruturas Infraestruturas;
	static CBRegisto_Infraestruturas InfraestruturasR;
	static CBTabela_OCE OCE;
	static CBRegisto_OCE OCER;
	static CBRegisto_FinancInd FinancIndR;
	static CBTabela_FinancInd FinancInd;
	static CBRegisto_DescInd DescInd;
	static CBRegisto_Rentab Rentab;
	static CBRegisto_Doc1 Doc1;
	static CBRegisto_Doc2 Doc2;
	static CBRegisto Grupo;

	/**
	 * True only while xml_read fills the objects, and reset in a finally block;
	 * CBTabela_DespEsp.on_update checks it to skip rebuilding the interventions list during
	 * reading.
	 */
	static boolean reading_xml = false;
	static boolean terminou = false;
	static int ano = 2014;

	// every record and table once, by the name of its XML element
	static Map<String, Object> registo = new LinkedHashMap<String, Object>();

	/**
	 * Registration order here is the element order of the saved file. DadosGerais.init runs last,
	 * after every object exists, so it can reach any of them.
	 */
	static void init() {
		reg("Promotor", Promotor = new CBRegisto_Promotor());
		reg("RegimeIva", RegimeIva = new CBRegisto_RegimeIva());
		reg("DadosGerais", DadosGerais = new CBRegisto_DadosGerais());
		reg("Operacao", Operacao = new CBRegisto_Operacao());
		reg("QCA", QCA = new CBTabela_QCA());
		reg("LocalInv", LocalInv = new CBTabela_LocalInv());
		reg("LocalInter", LocalInter = Prep = new CBTabela_LocalInter());
		reg("Instal", Instal = new CBTabela_especies());
		reg("Ben", Ben = new CBTabela_beneficiacao());
		Frame_Desp_Esp d = (Frame_Desp_Esp) fmeFrame.Paginas.getPage("Desp_Esp");
		reg("Melhoria", Melhoria = new CBTabela_DespEsp("Melhoria", d.getJTable_melhoria(), d.getJScrollPane_melhoria(), false));
		reg("Op_comp", Op_comp = new CBTabela_DespEsp("Op_comp", d.getJTable_op_comp(), d.getJScrollPane_op_comp(), false));
		reg("Instal_aprov", Instal_aprov = new CBTabela_DespEsp("Instal_aprov", d.getJTable_instal_aprov(), d.getJScrollPane_instal_aprov(), false));
		// Only Outras_desp passes true, which gives it the third, description column.
		reg("Outras_desp", Outras_desp = new CBTabela_DespEsp("Outras_desp", d.getJTable_outras(), d.getJScrollPane_outras(), true));
		reg("Intervencoes", Intervencoes = new CBTabela_Intervencoes());
		reg("IntervencoesR", IntervencoesR = new CBRegisto_Intervencoes());
		reg("Infraestruturas", Infraestruturas = new CBTabela_Infraestruturas());
		reg("InfraestruturasR", InfraestruturasR = new CBRegisto_Infraestruturas());
		reg("OCE", OCE = new CBTabela_OCE());
		reg("OCER", OCER = new CBRegisto_OCE());
		reg("FinancIndR", FinancIndR = new CBRegisto_FinancInd());
		reg("FinancInd", FinancInd = new CBTabela_FinancInd());
		reg("DescInd", DescInd = new CBRegisto_DescInd());
		reg("Rentab", Rentab = new CBRegisto_Rentab());
		reg("Doc1", Doc1 = new CBRegisto_Doc1());
		reg("Doc2", Doc2 = new CBRegisto_Doc2());
		// Grupo is not a separate record; it refers to the same object as Promotor.
		Grupo = Promotor;
		DadosGerais.init();
	}

	/**
	 * LinkedHashMap.put replaces the value of a name already present but keeps that name's first
	 * position.
	 */
	private static void reg(String name, Object o) {
		registo.put(name, o);
	}

	// the candidature year changed: the list of the project's dossiers is built again
	static void on_update_proj_ind() {
		// Forwards to Intervencoes.calcFinanc; the null check lets the hook fire before init
		// without failing.
		if (Intervencoes != null) Intervencoes.calcFinanc();
	}

	// ... and so are its totals
	static void on_update_proj_agr() {
		if (FinancInd != null) FinancInd.on_update("apoio_d", 0, "");
	}

	// the cartography file of the selected row
	static void on_set_geo(CBTabela t) {
		// getSelectedRow gives -1 when no row is selected, so the user is asked to pick one and
		// nothing is changed.
		int r = t.handler.j.getSelectedRow();
		if (r < 0) {
			JOptionPane.showMessageDialog(null, "Seleccione a linha do GEO", "GEO", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		JFileChooser fc = new JFileChooser();
		// The path goes through the model's setValueAt, so it is validated and reaches the table's
		// on_update exactly like a typed value; cancelling the chooser changes nothing.
		if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
			t.handler.model.setValueAt(fc.getSelectedFile().getPath(), r, t.getColIndex("geo_dir"));
	}

	static void xml_write(File f) throws Exception {
		// Each registry key becomes an element name wrapping that object's xmlPrint; any object
		// that is not a CBRegisto is taken to be a CBTabela.
		StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fme>\n");
		for (Map.Entry<String, Object> e : registo.entrySet()) {
			Object o = e.getValue();
			s.append("<" + e.getKey() + ">\n");
			s.append(o instanceof CBRegisto ? ((CBRegisto) o).xmlPrint() : ((CBTabela) o).xmlPrint());
			s.append("</" + e.getKey() + ">\n");
		}
		// The UTF-8 encoding of the bytes matches the declaration written at the head of the
		// string.
		Files.write(f.toPath(), s.append("</fme>\n").toString().getBytes(StandardCharsets.UTF_8));
	}

	static void xml_read(File f) throws Exception {
		// Parsing happens before anything is cleared, so a file that fails to parse leaves every
		// record and table as it was.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
		reading_xml = true;
		try {
			// Everything is cleared first, so an object with no element in the file ends up empty
			// rather than keeping its earlier data.
			for (Object o : registo.values())
				if (o instanceof CBRegisto) ((CBRegisto) o).clear();
				else ((CBTabela) o).clear();
			// Children are looked up by node name; text nodes and unknown elements find nothing in
			// registo and are skipped, so the cast to Element runs only for matched names.
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				Object o = registo.get(n.getNodeName());
				if (o instanceof CBRegisto) ((CBRegisto) o).xmlRead((Element) n);
				else if (o instanceof CBTabela) ((CBTabela) o).xmlRead((Element) n);
			}
		} finally {
			reading_xml = false;
		}
		// what follows from the data read: the name in the headers, the operation's NUTS and PROF, the totals
		Promotor.on_update("nome");
		LocalInv.onUpdateConcelho();
		// These run after reading_xml is false again, so the totals are computed once for the
		// whole file instead of on every row read.
		Intervencoes.on_update("total_siva", 0, "");
		Infraestruturas.on_update("total_siva", 0, "");
		OCE.on_update("total_siva", 0, "");
		FinancInd.on_update("apoio_d", 0, "");
	}
}
