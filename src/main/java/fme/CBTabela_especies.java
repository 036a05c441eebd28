/*
 * Builds and maintains the species table on the LocInter page, where each row gives a location, a
 * species, regeneration use, spacing, density and production objective. The constructor binds the
 * page's table, declares eleven columns and attaches the editors. on_update derives densidade from
 * compasso and copies each combo's display choice into its code column. validar applies one fixed
 * completeness mask to every row, but only when the table is not empty. Row delete, move and copy
 * call numerar(0) after the base operation succeeds.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;

class CBTabela_especies extends CBTabela{

	@Override
	public String getPagina(){
		return "LocalInter";
	}

	Frame_LocInter PAG=null;
	/**
	 * If the LocInter page is not found, the constructor returns before started is set and before
	 * columns, data or handler exist.
	 */
	CBTabela_especies(){
        tag="especies";
        PAG=(Frame_LocInter) fmeFrame.Paginas.getPage("LocInter");
        if (PAG==null)
            return;
        PAG.getJTable_especies().setName("especies_Tabela");
        PAG.getJScrollPane_especies().setName("especies_ScrollPane");
        started=true;
        // ALOCACAO DE MEMORIA DA ESTRUTURA DA TABELA
        cols=new CHTabColModel[11];
        cols[0]=new CHTabColModel("idx","idx",true,false,false,null);
        cols[1]=new CHTabColModel("n_local","Local",true,true,true,CFLib.VLD_INT);
        cols[2]=new CHTabColModel("especie",null,true,true,false,null);
        cols[3]=new CHTabColModel("especie_d","<html>Espécie</html>",true,true,true,null);
        cols[4]=new CHTabColModel("perc_intervencao","<html>% Intervenção<br>(se<br>adensamento)</html>",true,true,true,CFLib.VLD_INT);
        cols[5]=new CHTabColModel("regeneracao",null,true,true,false,null);
        cols[6]=new CHTabColModel("regeneracao_d","<html>Aproveitamento<br>regeneração</html>",true,true,true,null);
        cols[7]=new CHTabColModel("compasso","<html>Compasso<br>(AxB)</html>",true,true,true,null);
        // densidade is the one data column created with its fourth flag false; its value is
        // written by on_update from compasso.
        cols[8]=new CHTabColModel("densidade","<html>Densidade<br>(N/ha)</html>",true,false,true,CFLib.VLD_INT);
        cols[9]=new CHTabColModel("objectivo",null,true,true,false,null);
        cols[10]=new CHTabColModel("objectivo_d","<html>Objectivo de<br> Produção</html>",true,true,true,null);
        
        init_dados(15);// INICIALIZA  ESTRUTURA DE DADOS DA TABELA PARA A NOVA TABELA
        init_handler(PAG.getJTable_especies());
        PAG.getJTable_especies().addKeyListener(new TableKeyListener(this));
        handler.width=PAG.getJScrollPane_especies().getWidth();
       
        handler.set_col_comboF(1, 0.065,"C", CTabelas.N_Local1,1,100);
       
		handler.set_col_comboS(3, 0.2, null,CTabelas.Especies,1,175);
		handler.set_col_text(4, 0.2, "C");
		handler.set_col_comboS(6, 0.14, null,CTabelas.Regeneracao,1,65);
		handler.set_col_text(7, 0.114, "C");
		handler.set_col_text(8, 0.135, "C");
		handler.set_col_comboS(10, 0.115, null, CTabelas.ObjProd,1,180);
	}

    /**
     * numerar(0) runs only when the base delete returns true; the move and copy overrides below do
     * the same.
     */
    boolean on_del_row(){
      if(!super.on_del_row())
			return false;
      else 
           numerar(0);
		
      return true;
    }
    
	 boolean on_up_row(){
    if(!super.on_up_row())
        return false;
    else 
       numerar(0);

    return true;
    }

    boolean on_copy_row(){
		if(!super.on_copy_row())
			return false;
		else 
	        numerar(0);
		
		return true;
	}

	 /**
	  * Builds the location list for one row from inventory rows whose tipologia is "01", "03" or
	  * "04". The row's current n_local is handed to _populateComboBox.
	  */
	 void _populate_n_local2(SteppedComboBox cboFiltered, int row){
			
         // locais de tipologia 01, 03 ou 04, sem repetidos
       String n_local = this.getColValue("n_local",row);
       CTabela N_local1 = new CTabela();
       Vector locs= new Vector();
       N_local1.dCol=0;
       N_local1.cCol=0;
     
       //seleccionar locais da tabela inventario    
    	if(!CBData.LocalInv.dados.isEmpty())
    	{  
    		// An empty n_local or any other tipologia is skipped. For a repeated n_local, only the
    		// first inventory row is added, tracked through locs.
    		for(int i=0;i<CBData.LocalInv.dados.size();i++)
    			if( !(CBData.LocalInv.getColValue("n_local",i).equalsIgnoreCase("")) && ( (CBData.LocalInv.getColValue("tipologia",i).equalsIgnoreCase("01")) || (CBData.LocalInv.getColValue("tipologia",i).equalsIgnoreCase("03")) || (CBData.LocalInv.getColValue("tipologia",i).equalsIgnoreCase("04")) ) && !locs.contains(CBData.LocalInv.getColValue("n_local",i)) ){
    				N_local1.data_table.add(CBData.LocalInv.dados.elementAt(i));
    				locs.add(CBData.LocalInv.getColValue("n_local",i));
    		
    			} 
    				
    	}
    	else
    		N_local1.data_table=new Vector();
        N_local1._populateComboBox(cboFiltered,n_local);
          
		
     }
    

	/**
	 * Unlike the beneficiação table, this on_update neither refreshes Intervencoes nor calls
	 * numerar. It only derives cells and repaints.
	 */
	void on_update(String colname, int nRow,String v){
		
	//COMPASSO E' ALTERADO PREENCHE CAMPO DENSIDADE
		if(colname.equals("compasso")){
			// a and b start at 0.0, so any failed format check falls through to the not-positive
			// branch below.
			double a=0.0;
			double b=0.0;
			
			// compasso must split on lowercase "x" into exactly two parts and contain no comma.
			// Example: "2.5x4" gives densidade 10000/(2.5*4) = 1000. "2X4", "2x" (trailing empty
			// part dropped), "2,5x4", "0x4" and "ax4" are rejected.
			if((v.split("x")).length==2 && (v.indexOf(',')<0 ))
			{
			// A part that fails is_value leaves its factor at 0.0, so the product is not positive.
			if( _lib.is_value((v.split("x")[0]),'.',',')) 
				a=_lib.to_double(v.split("x")[0]);
			if( _lib.is_value((v.split("x")[1]),'.',','))
				
				b=_lib.to_double((v.split("x")[1]));
			}
			// densidade is plants per hectare, 10000 m² divided by the area of one spacing cell.
			// For example, "2x2" gives 10000/4 = 2500.
			if(a*b>0)
				setColValue("densidade",nRow,_lib.to_string(10000/(a*b)));
			else 
			{
				// Both an empty compasso and an unparsable one clear densidade. Only a non-empty
				// bad value is also erased and reported in a dialog.
				setColValue("densidade",nRow,"");
				if(!(v.equalsIgnoreCase("")))
				{
				setColValue("compasso",nRow,"");
				JOptionPane.showMessageDialog(null, "Formato de compasso incorrecto, exemplo : 2.2x4.3", "Erro", JOptionPane.ERROR_MESSAGE);
				}	
			
			}
		}

	
		// The three blocks below store the lookup of each chosen description in the matching code
		// column.
		if(colname.equals("especie_d")){
		 	
		        String especie=CTabelas.Especies.lookup(1,v,0);	
			    setColValue("especie",nRow,especie);
		}
		
		
		if(colname.equals("objectivo_d")){
		 	
		        String objectivo=CTabelas.ObjProd.lookup(1,v,0);	
			    setColValue("objectivo",nRow,objectivo);
		}
		
		
		if(colname.equals("regeneracao_d")){
		 	
		        String regeneracao=CTabelas.Regeneracao.lookup(1,v,0);	
			    setColValue("regeneracao",nRow,regeneracao);
		}
		
	    handler.j.repaint();
	}

    
    /**
     * For a table with no rows, no checks run and err_list is returned as received, or newly
     * created if null.
     */
    CHValid_Grp validar(CHValid_Grp err_list){
        handler.__garbage_stop_editing();
        if(err_list == null)
          err_list = new CHValid_Grp(this,"Caracterização dos Investimentos - Espécies Instalar");
          if(!isEmpty())
        	{  
        	  for(int i = 0;i < dados.size();i++)
        	  {
        		  String mask =getMask(i);
        		  TabError []e = isIncompletAll(i,mask);

        		  for(int ii=0;e != null && ii < e.length;ii++)
        			  err_list.add_msg(new CHValid_Msg("incomplet" , e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row,e[ii].col));
        	  }
        	  return err_list; 
        	}
        else return err_list;
    }

    private String getMask(int nRow){
        StringBuffer mask=new StringBuffer();
               
        // Eleven characters, one per column. The marked columns are n_local, especie_d,
        // regeneracao_d, compasso, densidade and objectivo_d. perc_intervencao and the code
        // columns are left unchecked.
        mask.append("-R-R--RRR-R");//Local,especie
        
        return mask.toString();
    }
    
}
