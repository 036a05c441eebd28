/*
 * Loads every reference table as a static field when the class is first used. A missing resource
 * therefore fails class initialization with CTabela's RuntimeException as the cause. Tables built
 * from the same file are separate objects, each with its own rows and filter. Four tables start
 * with no rows: EstabFlor rebuilds its rows on refresh, and the other three have none of their
 * own.
 */
package fme;

/**
 * The reference tables of the form. The F1 tables are second copies that combos filter.
 */
class CTabelas {
	static CTabela Concelhos = new CTabela("Concelhos");
	/**
	 * Same file as Concelhos, but a filter set here leaves Concelhos untouched.
	 */
	static CTabela ConcelhosF1 = new CTabela("Concelhos");
	static CTabela Distritos = new CTabela("Distritos");
	static CTabela NUTS_II = new CTabela("NUTS_II");
	static CTabela NUTS_III = new CTabela("NUTS_III");
	static CTabela Freguesias = new CTabela("Freguesias");
	static CTabela FreguesiasF1 = new CTabela("Freguesias");
	static CTabela PROF = new CTabela("PROF");
	static CTabela SubRegiao = new CTabela("SubRegiao");
	static CTabela SubRegiaoF1 = new CTabela("SubRegiao");
	static CTabela Beneficiario = new CTabela("Beneficiario");
	static CTabela TipoFlor = new CTabela("TipoFlor");
	static CTabela Fexploracao = new CTabela("Fexploracao");
	static CTabela Operacao = new CTabela("Operacao");
	static CTabela OperacaoF1 = new CTabela("Operacao");
	static CTabela Iva = new CTabela("Iva");
	static CTabela Despesas = new CTabela("Despesas");
	static CTabela Programas = new CTabela("Programas");
	static CTabela Investimento = new CTabela("Investimento");
	static CTabela Declive = new CTabela("Declive");
	static CTabela SubRoc = new CTabela("SubRoc");
	static CTabela ElemsGross = new CTabela("ElemsGross");
	static CTabela TipoVege = new CTabela("TipoVege");
	static CTabela EstadoCaminho = new CTabela("EstadoCaminho");
	static CTabela SimNao = new CTabela("SimNao");
	static CTabela Exposicao = new CTabela("Exposicao");
	static CTabela Profundidade = new CTabela("Profundidade");
	static CTabela AflorRoc = new CTabela("AflorRoc");
	static CTabela Textura = new CTabela("Textura");
	static CTabela Substrato = new CTabela("Substrato");
	static CTabela AbunVege = new CTabela("AbunVege");
	static CTabela Especies = new CTabela("Especies");
	static CTabela Regeneracao = new CTabela("Regeneracao");
	static CTabela ObjProd = new CTabela("ObjProd");
	static CTabela alt_desramacao = new CTabela("alt_desramacao");
	static CTabela cap = new CTabela("cap");
	static CTabela seleccao_arvores = new CTabela("seleccao_arvores");
	static CTabela Doc1 = new CTabela("Doc1");

	// the locals typed on the investment locations page, each once
	static CTabela EstabFlor = new CTabela() {
		// The rows are rebuilt from scratch on every call, so locals removed from LocalInv
		// disappear too.
		void refresh() {
			data_table.clear();
			// If LocalInv is null, the table ends up empty.
			for (int i = 0; CBData.LocalInv != null && i < CBData.LocalInv.dados.size(); i++) {
				String l = CBData.LocalInv.getColValue("n_local", i);
				// lookup on the rows built so far skips repeated locals. Each row holds the local
				// twice, so it is both code and designation.
				if (l.length() > 0 && lookup(0, l, 0).length() == 0) data_table.add(new String[] { l, l });
			}
		}
	};
	/**
	 * These start empty and inherit the empty refresh, so they hold rows only if other code adds
	 * them.
	 */
	static CTabela N_Local = new CTabela();
	static CTabela N_Local1 = new CTabela();
	static CTabela NrLocal = new CTabela();
}
