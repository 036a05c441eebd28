/*
 * Keeps the single free-text field of the Rentab page and rejects text longer than 10000
 * characters; on_update does nothing.
 */
package fme;

class CBRegisto_Rentab extends CBRegisto {
	
	public String getPagina() {
		return "Rentab";
	}
	
	Frame_Rentab PAG = null; 
	
	CBRegisto_Rentab() {

		tag = "RentProj";

		PAG = (Frame_Rentab) fmeFrame.Paginas.getPage("Rentab");
		if (PAG==null) return;

		started = true;
		
		Campos.add(new CHCampo_TextArea("txtRentProj", PAG.getJTextArea_FundValPrevRent(), this));

	}

	void on_update(String s) { }
	
	CHValid_Grp validar(CHValid_Grp err_list) {

		if (err_list==null) err_list = new CHValid_Grp(this, "Validações");

		String txt = getByName("txtRentProj").v;
		// Exactly 10000 characters still passes; no extract() runs first, so the field's current v
		// is checked.
		if (txt.length()>10000) {
			err_list.add_msg(new CHValid_Msg("txtRentProj", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));			
		}

		return err_list;
	}
	

}
