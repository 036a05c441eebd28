/*
 * Builds the four-column funding table on the "Financ" page: dossier number, investment cost
 * without VAT, investment cost with VAT, and support amount. When a cost or support cell is
 * edited, the whole column is summed again and the total is written into CBData.FinancIndR. One of
 * the two cost sums also becomes Operacao's invTotal, chosen by showIVA. XML output skips rows
 * that have no data, and validation checks each row against a mask that depends on showIVA.
 */
package fme;

class CBTabela_FinancInd extends CBTabela {

	public String getPagina() {
		return "Financ";
	}

	Frame_Financ PAG= null;
	boolean showIVA;

	CBTabela_FinancInd() {
		tag= "Financ";
		PAG= (Frame_Financ)fmeFrame.Paginas.getPage( getPagina() );
		// If the page is not registered, construction stops here, with no columns, handler or rows
		// set up.
		if (PAG==null)
			return;
		showIVA= PAG.showIVA;

		PAG.getJTable_Financ().setName("Financ_Tabela");
		PAG.getJScrollPane_Financ().setName("Financ_ScrollPane");

		updateUI();
		PAG.getJTable_Financ().addKeyListener( new TableKeyListener( this ) );
		init_dados( 12 );
	}

	public void updateUI() {
		// Read again on each rebuild so that cols[2]'s visibility and the invTotal source follow
		// the page's current setting.
		showIVA= PAG.showIVA;

	    started= true;
		cols= new CHTabColModel[4];
		cols[0]= new CHTabColModel( "dossier", "N.º Dossier", true, false, true,
				null );
		cols[1]= new CHTabColModel( "custoInvSIva_d", "<html>Custo de<br>Investimento S/IVA</html>", true, false, true,
				CFLib.VLD_VALOR_0 );
		cols[2]= new CHTabColModel( "custoInvCIva_d", "<html>Custo de<br>Investimento C/IVA</html>", true, false, showIVA,
				CFLib.VLD_VALOR_0 );
		cols[3]= new CHTabColModel( "apoio_d", "<html>Valor do apoio</html>", true, true, true,
		        CFLib.VLD_VALOR_0 );

		init_handler( PAG.getJTable_Financ() );

		// Column widths are fractions of the scroll pane width: 0.10 + 0.30 + 0.30 + 0.295 =
		// 0.995.
		this.handler.width= PAG.getJScrollPane_Financ().getWidth();
		this.handler.set_col_text( 0, 0.10, "C" );
		this.handler.set_col_text( 1, 0.30, "C" );
		this.handler.set_col_text( 2, 0.30, "C" );
		this.handler.set_col_text( 3, 0.295, "C" );


		CBData.FinancIndR.updateUI();
	}

	void on_update( String colname, int nRow, String v ) {


		//Actualizar totalSiva em FinancIndR

		if (colname.equalsIgnoreCase("custoInvSIva_d")) {

			// The column is summed again from every row instead of being adjusted by the edited
			// cell, so nRow and v are not read. Empty cells are skipped: cells "100", "" and
			// "250.5" give 350.5.
			double total= 0;

			String val;

			for (int i= 0; i < dados.size(); i++) {

				val= getColValue( "custoInvSIva_d", i );

				if (!val.equalsIgnoreCase(""))
					total+= _lib.to_double( getColValue( "custoInvSIva_d", i ) );

			}

			CBData.FinancIndR.getByName( "totalSiva" ).setStringValue( _lib.to_string( total ) );
			// invTotal takes the without-VAT sum only when VAT is hidden; the with-VAT branch
			// below covers the other case.
			if (!showIVA)
				CBData.Operacao.getByName( "invTotal" ).setStringValue( _lib.to_string( total ) );

		}

		//Actualizar totalCiva em FinancIndR
		if (colname.equalsIgnoreCase("custoInvCIva_d")) {

			double total= 0.0;
			String val;

			for (int i= 0; i < dados.size(); i++) {

				val= getColValue( "custoInvCIva_d", i );

				 if (!val.equalsIgnoreCase(""))
					total+= _lib.to_double( getColValue( "custoInvCIva_d", i ) );
			}

			CBData.FinancIndR.getByName( "totalCiva" ).setStringValue( _lib.to_string( total ) );
			if (showIVA)
				CBData.Operacao.getByName( "invTotal" ).setStringValue( _lib.to_string( total ) );

		}




		//Actualizar totalApoio em FinancIndR
				if (colname.equalsIgnoreCase("apoio_d")) {

					double total= 0;

					String val;

					for (int i= 0; i < dados.size(); i++) {

						val= getColValue( "apoio_d", i );

						if (!val.equalsIgnoreCase(""))
							total+= _lib.to_double( getColValue( "apoio_d", i ) );

					}

					CBData.FinancIndR.getByName( "totalApoio" ).setStringValue( _lib.to_string( total ) );

				}


	}

	public String xmlPrint() {
		// Each row becomes a Reg element holding its xml_enabled columns. on_xml can supply a
		// custom encoding, and an empty result falls back to xml_encode. A row is appended only if
		// at least one xml-enabled cell is non-empty; xmlPrintInternal's output does not count. An
		// empty table yields "".
		int nRows= dados.size();
		int nCols= cols.length;
		String v, v2;

		String xml= new String();

		xml= "";

		for (int i= 0; i < nRows; i++) {

			String xml_reg= new String();
			boolean has_data= false;

			xml_reg= "<Reg>\n";

			for (int j= 0; j < nCols; j++) {



				if (cols[j].xml_enabled) {

					v= dados.elementAt( i )[j];

					// se existirem dados na linha, has_data = true
					if (v.length() > 0)
						has_data= true;

					v2= on_xml( cols[j].col_tag, i, v );

					// se o v2 for vazio usa a codificacao por omissao
					if (v2.length() == 0)
						xml_reg+= _lib.xml_encode( cols[j].col_tag, v );
					else
						xml_reg+= v2;

				}

			}

			xml_reg+= xmlPrintInternal( i );

			xml_reg+= "</Reg>\n";

			// so inclui linhas com dados
			if (has_data)
				xml+= "\n" + xml_reg;
		}

		return xml;
	}

	private String getMask(int nRow) {

		// Reads PAG directly and shadows the field. The mask is the same for every row: "-RRR"
		// when VAT is shown and "-R-R" otherwise, with one character per column, so the dossier
		// column is never marked and the with-VAT column is marked only with VAT.
		boolean showIVA= PAG.showIVA;
		StringBuffer mask= new StringBuffer("-R");
		if(showIVA) {
		  mask.append("RR");
		} else {
		  mask.append("-R");
		}
		return mask.toString();

	}

	CHValid_Grp validar( CHValid_Grp err_list ) {

		handler.__garbage_stop_editing();
		if (err_list==null)
			err_list= new CHValid_Grp( this, "Estrutura de Financiamento" );

		// An empty table adds its message but still goes through the row loop, which then does
		// nothing.
		if( isEmpty() )
			 err_list.add_msg( new CHValid_Msg("Financiamento", "Lista vazia") );

		for (int i=0; i<dados.size(); i++) {

			// validacao de colunas
			String mask= this.getMask(i);
			// Each incomplete cell becomes its own message carrying that cell's row and column.
			TabError[] e= isIncompletAll( i, mask );
		    for (int ii=0; e!=null && ii<e.length; ii++) {
		        err_list.add_msg( new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"),e[ii].row, e[ii].col) );
		    }

		}

		return err_list;
	}


}
