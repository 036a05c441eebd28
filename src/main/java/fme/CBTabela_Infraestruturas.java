/*
 * Builds the infrastructure interventions table on the "Intervencoes" page, made of 26 columns in
 * which several hidden code columns sit beside visible description combos. Edits translate a
 * chosen description into its code, check realization months against the operation's start and end
 * dates, recompute the with-VAT totals, sum both totals into CBData.InfraestruturasR, and ask
 * CBData.Intervencoes to recalculate funding. Deleting, moving or copying a row runs the same
 * total path again. Validation combines a fixed completeness mask, date bounds, and path columns
 * that are required or forbidden depending on the investment code.
 */
package fme;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

class CBTabela_Infraestruturas extends CBTabela {

	public String getPagina() {
		return "Intervencoes";
	}

	Frame_Intervencoes PAG= null;
	boolean showIVA;

	CBTabela_Infraestruturas() {
		tag= "Infraestruturas";
		PAG= (Frame_Intervencoes)fmeFrame.Paginas.getPage( getPagina() );
		if (PAG==null)
			return;

		PAG.getJTable_infraestruturas().setName("Infraestruturas_Tabela");
		PAG.getJScrollPane_infraestruturas().setName("Infraestruturas_ScrollPane");

		showIVA= PAG.showIVA;
		// Must be set before updateUI, which returns at once while started is false.
		started= true;
		updateUI();
		PAG.getJTable_infraestruturas().addKeyListener( new TableKeyListener( this ) );

		init_dados( 11 );
	}

	void on_set_geo() {

		CBData.on_set_geo( this );
		// Delegates geo handling to CBData, then lets the page enable its PromLocal control.
		PAG.enable_PromLocal();
	}


	public void updateUI() {
		if (!started)
			return;

		showIVA= PAG.showIVA;

		// Several pairs follow the pattern of a hidden code column with no title, followed by its
		// visible "_d" description column; on_update fills the code whenever the description
		// changes.
		cols= new CHTabColModel[26];
		cols[0]= new CHTabColModel( "n_dossier", "Nº. Dossier", true,	false, true, null );

		cols[1]= new CHTabColModel( "inv", null, true, true, false, null );
		cols[2]= new CHTabColModel( "inv_d", "Despesa", true, true, true, null );


		cols[3]= new CHTabColModel( "declive", null, true, true, false, null );
		cols[4]= new CHTabColModel( "declive_d", "Declive", true, true, true, null );
		cols[5]= new CHTabColModel( "sub_roc", null, true, true, false, null );
		cols[6]= new CHTabColModel( "sub_roc_d", "Substrato rochoso", true, true, true, null );
		cols[7]= new CHTabColModel( "elems", null, true, true, false, null );
		cols[8]= new CHTabColModel( "elems_d", "Elementos Grosseiros", true, true, true, null );
		cols[9]= new CHTabColModel( "tipo_veg", null, true, true, false, null );
		cols[10]= new CHTabColModel( "tipo_veg_d", "<html>Tipo<br>de<br>Vegetação</html>", true, true, true, null );
		cols[11]= new CHTabColModel( "alt_veg", "<html>Altura<br>Vegetação<br>(cm)</html>", true, true, true, CFLib.VLD_VALOR );

		cols[12]= new CHTabColModel( "est_caminho", null, true, true, false, null );
		cols[13]= new CHTabColModel( "est_caminho_d", "<html>Estado<br>Caminho</html>", true, true, true, null );
		cols[14]= new CHTabColModel( "alarg_caminho", null, true, true, false, null );
		cols[15]= new CHTabColModel( "alarg_caminho_d", "<html>Alargamento<br>Caminho</html>", true, true, true, null );
		cols[16]= new CHTabColModel( "propria", null, true, true, false, null );
		cols[17]= new CHTabColModel( "propria_d", "<html>Própria (rede<br>viária a construir)</html>", true, true, true, null );

		cols[18]= new CHTabColModel( "comprimento", "<html>Comprimento<br>(km)</html>", true, true, true, CFLib.VLD_VALOR );
		cols[19]= new CHTabColModel( "total_siva", "Total S/IVA", true, true, true, CFLib.VLD_VALOR );
		//As colunas do IVA so sao visiveis quando showIVA
		cols[20]= new CHTabColModel( "taxa_iva", "<html>Taxa IVA<br>(%)</html>", true, true, showIVA, CFLib.VLD_PERC );
		cols[21]= new CHTabColModel( "total_civa", "Total C/IVA", true, false, showIVA, CFLib.VLD_VALOR );
		cols[22]= new CHTabColModel( "data_rel", "<html>Data de<br>Realização<br>(A/M)</html>", true, true, true, CFLib.VLD_ANO_MES );
		cols[23]= new CHTabColModel( "geo", "GEO", true, false, false, null );
		// geo is a hidden check column that on_update derives from geo_dir.
		cols[23].is_check= true;
		cols[24]= new CHTabColModel( "geo_dir", "Cartografia [GEO]", true, true, false, null );
		cols[25]= new CHTabColModel( "nparcelario", "P3 PINV", true, true, true, null );

		init_handler( PAG.getJTable_infraestruturas() );
		handler.width= PAG.getJScrollPane_infraestruturas().getWidth();

		handler.set_col_text( 0, 0.10, "C" );

		handler.set_col_comboS( 2, 0.14, null, CTabelas.Investimento, 1,150 );
		handler.set_col_comboS( 4, 0.10, null, CTabelas.Declive, 1,50 );
		handler.set_col_comboS( 6, 0.17, null, CTabelas.SubRoc, 1,130 );
		handler.set_col_comboS( 8, 0.19, null, CTabelas.ElemsGross, 1,50 );
		handler.set_col_comboS( 10, 0.12, null, CTabelas.TipoVege, 1,50 );
		handler.set_col_text( 11, 0.12, "C" );
		handler.set_col_comboS( 13, 0.11, null, CTabelas.EstadoCaminho, 1,100 );
		handler.set_col_comboS( 15, 0.15, null, CTabelas.SimNao, 1,25 );
		handler.set_col_comboS( 17, 0.16, null, CTabelas.SimNao, 1,25 );
		handler.set_col_text( 18, 0.12, "C" );
		handler.set_col_text( 19, 0.11, "C" );
		// The VAT rate combo and with-VAT text editor are installed only with VAT shown, matching
		// the visibility given to cols[20] and cols[21].
		if (showIVA) {
			handler.set_col_comboS( 20, 0.10,"C", CTabelas.Iva, 1,50	);
			handler.set_col_text( 21, 0.11, "C" );
		}
		handler.set_col_text( 22, 0.11, "C" );
		handler.set_col_check( 23, 0.07 );
		handler.set_col_text( 25, 0.20, "C" );


		// Totals are recomputed on every rebuild so total_civa agrees with the current showIVA.
		this.calcTotal();
	}

	/**
	 				Calcula a coluna Total C/IVA
	 */

	public void calcTotal() {
		// Recomputes total_civa for each non-empty row as total_siva * (1 + rate/100 * (1 -
		// rata)), where rata is pro_rata/100 only under regime_iva "2" and 0 otherwise. Example:
		// 1000 at 23% with pro rata 40 gives 1000 * (1 + 0.23 * 0.6) = 1138. Without VAT the rate
		// is cleared and total_civa copies total_siva. The result is stored with String.valueOf,
		// not _lib.to_string.
		if (isEmpty())
			return;

		for (int i= 0; i < dados.size(); i++) {

			String val;

			if (!this.isRowEmpty( i )) {
				//Se estiver vazio o campo a seguir fica vazio
				val= getColValue( "total_siva", i );
				if (val.equals(""))
					setColValue( "total_civa", i, val );

				else if(!showIVA){// sem IVA: o total C/IVA e igual ao S/IVA

					setColValue( "taxa_iva", i, "" );  //apaga a taxa de iva
					setColValue( "total_civa", i, val );

				} else if(showIVA){                                           //Empresa iva
					double rata= 0.0,perc;
					// An empty rate counts as 0%, so total_civa equals total_siva unless other
					// terms apply.
					if (getColValue( "taxa_iva", i ).equals( "" )){
						perc= 0.0;
					}else {
						perc= _lib.to_double( getColValue( "taxa_iva", i ) )/100;
					}

					if(CBData.RegimeIva.getByName( "regime_iva" ).v.equals( "2" )){
						rata= CBData.RegimeIva.getByName( "pro_rata" ).valueAsDouble() / 100;
					}
					perc= _lib.to_double( val )*(1+perc*(1-rata));
					setColValue( "total_civa", i,String.valueOf( perc ) );
				}
			}

		}

	}

	boolean on_del_row() {
		if (!super.on_del_row())
			return false;
		// Row 0 and an empty value are passed only to enter the total path. The empty value skips
		// the data_rel check, but row 0's date and total still decide whether autocalc_Montante
		// runs.
		on_update("total_siva", 0, "");

		return true;
	}


	boolean on_up_row() {
		if (!super.on_up_row())
			return false;
		on_update("total_siva", 0, "");
		return true;
	}

	boolean on_copy_row() {
		if (!super.on_copy_row())
			return false;
		on_update("total_siva", 0, "");
		return true;
	}

	void on_update( String colname, int nRow, String v ) {

		// Runs only for a non-empty date on a non-empty table. The cell is parsed as "yyyy/MM",
		// which gives the first day of that month. If parsing fails, the stack trace is printed
		// and dt keeps the current time.
		if (colname.equals( "data_rel" ) && !isEmpty() && (!v.equalsIgnoreCase( "" ))) {

			DateFormat data = new SimpleDateFormat("yyyy/MM");

			Date dt= new Date();
			try {
				dt= data.parse( getColValue( colname, nRow ) );
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Without valid operation start and end dates there is nothing to compare against, so
			// the entry is refused and cleared.
			if ((CFType_Data.parse_date( CBData.Operacao.getByName( "initInv" ).v ) == null)
					|| (CFType_Data.parse_date( CBData.Operacao.getByName( "endInv" ).v ) == null)) {

				JOptionPane.showMessageDialog(null,"Preencher em primeiro as Datas de Início e Termo de Operação", "Erro",JOptionPane.ERROR_MESSAGE);
				setColValue( colname, nRow, "" );

			} else {


				// The two bounds are checked independently with strict comparisons, so a date
				// equal to either bound is kept.
				if (dt.before( CFType_Data.parse_date( CBData.Operacao.getByName( "initInv" ).v ))) {
					JOptionPane.showMessageDialog(null,"A Data inserida não pode ser anterior à Data de Início de Operação.", "Erro",JOptionPane.ERROR_MESSAGE);
					 //limpa o erro
					setColValue( colname, nRow, "" );
				}
				if (dt.after(CFType_Data.parse_date( CBData.Operacao.getByName( "endInv" ).v ))) {
					JOptionPane.showMessageDialog(null,"A Data inserida não pode ser posterior à Data de Termo de Operação.", "Erro",JOptionPane.ERROR_MESSAGE);

					setColValue( colname, nRow, "" );
				}
			}
		}

		if (colname.equals( "inv_d" )) {
			// Uses the same table and column index 1 that the column's combo was configured with,
			// storing the result in the hidden code column.
			String inv= CTabelas.Investimento.lookup( 1,v, 0 );
			setColValue( "inv", nRow, inv );
		}

		if (colname.equals( "declive_d" )) {
			String declive= CTabelas.Declive.lookup( 1,v, 0 );
			setColValue( "declive", nRow, declive );
		}

		if (colname.equals( "sub_roc_d" )) {
			String sub_roc= CTabelas.SubRoc.lookup( 1,v, 0 );
			setColValue( "sub_roc", nRow, sub_roc );
		}

		if (colname.equals( "elems_d" )) {
			String elems= CTabelas.ElemsGross.lookup( 1,v, 0 );
			setColValue( "elems", nRow, elems );
		}

		if (colname.equals( "tipo_veg_d" )) {
			String tipo_veg= CTabelas.TipoVege.lookup( 1,v, 0 );
			setColValue( "tipo_veg", nRow, tipo_veg );
		}

		if (colname.equals( "est_caminho_d" )) {
			String est_caminho= CTabelas.EstadoCaminho.lookup( 1,v, 0 );
			setColValue( "est_caminho", nRow, est_caminho );
		}

		if (colname.equals( "alarg_caminho_d" )) {
			String alarg_caminho= CTabelas.SimNao.lookup( 1,v, 0 );
			setColValue( "alarg_caminho", nRow, alarg_caminho );
		}

		if (colname.equals( "propria_d" )) {
			String propria= CTabelas.SimNao.lookup( 1,v, 0 );
			setColValue( "propria", nRow, propria );
		}

		if (colname.equals( "total_siva" ) ||(colname.equals( "taxa_iva" )) ) {




			CBData.Intervencoes.calcFinanc();
			// After recalculating every row's with-VAT value, both columns are summed over all
			// rows, skipping empty cells, and the sums are stored in InfraestruturasR.
			calcTotal();

			double total1= 0;
			double total2= 0;

			String val1,val2;
			//Calcular os totais
			for (int i= 0; i < dados.size(); i++) {

				val1= getColValue( "total_siva", i );
				val2= getColValue( "total_civa", i );
				if (!val1.equalsIgnoreCase( "" ))
					total1+= _lib.to_double( getColValue( "total_siva", i ) );
				if (!val2.equalsIgnoreCase( "" ))
					total2+= _lib.to_double( getColValue( "total_civa", i ) );
			}
			CBData.InfraestruturasR.getByName( "total_sIva" ).setStringValue( _lib.to_string( total1 ) );
			CBData.InfraestruturasR.getByName( "total_cIva" ).setStringValue( _lib.to_string( total2 ) );
		}

		if (colname.equals( "total_siva" ) ||(colname.equals( "taxa_iva" ))|| colname.equals( "data_rel" )) {


				// autocalc_Montante runs only when the edited row has both a realization date and
				// a with-VAT total.
				if	(getColValue( "data_rel", nRow ).length()!= 0 && getColValue( "total_civa", nRow ).length() != 0){
					this.autocalc_Montante();
				}

		}
		if (colname.equals( "total_civa" ) ) {


			 // A with-VAT value is discarded when its row has no without-VAT total.
			 if(getColValue( "total_siva",  nRow ).length() ==0){
				 setColValue( "total_civa", nRow,""); //apaga o valor se o s/Iva for vazio
			 }



		}

		if (colname.equals("geo_dir")) {
			// geo is "1" exactly when a cartography value is present, otherwise "".
			setColValue(  "geo", nRow, v.length() == 0 ? "" : "1" );
		}





		// Any named column edit, including the ones handled above, triggers a funding
		// recalculation.
		if (!colname.equalsIgnoreCase( "" )) {
			CBData.Intervencoes.calcFinanc();
			//recalcula o financiamento das intervencoes
		}

		// Dossier numbering and repaint run on every update, whatever column changed.
		numeraDossier();
		handler.j.repaint();
	}


	CHValid_Grp validar( CHValid_Grp err_list ) {

		handler.__garbage_stop_editing();
		if (err_list==null)
			err_list= new CHValid_Grp( this, "Caracterização das Intervenções – Infraestruturas" );

		for (int i=0; i<dados.size(); i++) {

			// The mask is fixed and the same for all rows. The path columns 13 and 15 are left
			// unmarked here and are checked by the second loop instead.
			String mask= this.getMask(i);
			TabError[] e= isIncompletAll( i, mask );
		    for (int ii=0; e!=null && ii<e.length; ii++) {
		        err_list.add_msg( new CHValid_Msg("incomplet",e[ii].msg( "Linha %L incompleta: %T - %o" ),e[ii].row, e[ii].col) );
		    }

		  //Validar a data_rel (A/M)
		    if(!(getColValue(  "data_rel", i).isEmpty()) ){

			    Date limite= CFType_Data.parse_date( CBData.Operacao.getByName( "initInv"
			                                                 ).v );
			    Date f= CFType_Data.parse_date( CBData.Operacao.getByName(
			                                                 "endInv" ).v );

			    // "A/M" values such as "yyyy/MM" become "yyyy-MM-01" for CFType_Data.parse_date.
			    // Each bound check runs only when both dates involved parse.
			    Date a= CFType_Data.parse_date( getColValue(  "data_rel", i).replace(  "/", "-" ) + "-01" );

				if(a != null && limite != null && a.before(limite)) {
					err_list.add_msg( new CHValid_Msg("incomplet", "Linha " + (i + 1) + ": Data de realização anterior à de Início do investimento")
							);
				}
				if(a != null && f != null && f.before(a)) {
					err_list.add_msg( new CHValid_Msg("incomplet", "Linha " + (i + 1) + ": Data de realização posterior à de Fim do investimento")
							);
				}
	       }



		}

		// Second pass over non-empty rows that have an investment code. Codes "01" and "03"
		// require Estado Caminho and Alargamento Caminho to be blank, and any other code requires
		// both. Indices 13 and 15 match those columns' positions in cols.
		for (int i=0; i<dados.size(); i++) {

		   if (!(isRowEmpty(i))) {

			   if(!(getColValue( "inv", i).equalsIgnoreCase( "" ) )){
				   if ((!getColValue( "inv", i ).equalsIgnoreCase( "03" ) && (!getColValue( "inv", i ).equalsIgnoreCase( "01" )))){ //investimento diferente de 01 e 03

					   if (((getColValue(  "est_caminho_d", i).equalsIgnoreCase( "" ))))
						  err_list.add_msg( new CHValid_Msg( new TabError( i, 13, "est_caminho_d" ),  "Linha %L incompleta: Estado Caminho - %o") );
					  if (((getColValue(  "alarg_caminho_d", i).equalsIgnoreCase( "" ))))
						  err_list.add_msg( new CHValid_Msg( new TabError( i, 15, "alarg_caminho_d" ),  "Linha %L incompleta: Alargamento Caminho - %o") );

				   }

			   }

			   if(!(getColValue( "inv", i).equalsIgnoreCase( "" ) )){
				   if ((getColValue( "inv", i ).equalsIgnoreCase( "03" ) || (getColValue( "inv", i ).equalsIgnoreCase( "01" )))){ //investimento 01 ou 03

					   if (!((getColValue(  "est_caminho_d", i).equalsIgnoreCase( "" ))))
						  err_list.add_msg( new CHValid_Msg( new TabError( i, 13, "est_caminho_d" ),  "Linha %L a coluna Estado Caminho não se pode preencher" ) );
					  if (!((getColValue(  "alarg_caminho_d", i).equalsIgnoreCase( "" ))))
						  err_list.add_msg( new CHValid_Msg( new TabError( i, 15, "alarg_caminho_d" ),  "Linha %L a coluna Alargamento Caminho não se pode preencher") );

				   }

			   }

		   }

		}


	    return err_list;

	}



	private String getMask(int nRow) {

		// Marks positions 0, 2, 4, 6, 8, 10, 11, 17, 18 and 19. Columns from 20 on lie past the
		// mask's 20 characters.
		StringBuffer mask= new StringBuffer("R-R-R-R-R-RR-----RRR");
		return mask.toString();

	}


}
