/*
 * Binds the infrastructure totals of the Intervencoes page, without and with VAT. It hides the
 * with-VAT field and its label unless the page's showIVA is set.
 */
package fme;

class CBRegisto_Infraestruturas extends CBRegisto {

    public String getPagina() {
        return "Intervencoes";
    }
    Frame_Intervencoes PAG = null;

    boolean showIVA;

    public CBRegisto_Infraestruturas() {
        tag = "Intervencoes";

        PAG = (Frame_Intervencoes) fmeFrame.Paginas.getPage("Intervencoes");
        if (PAG == null) {
            return;
        }
        // The flag is copied once here. updateUI reads PAG.showIVA directly, so a later change on
        // the page affects visibility but not this field.
        showIVA = PAG.showIVA;

        updateUI();
    }

    /**
     * Regista os campos dos totais e mostra o total com IVA apenas quando showIVA
     */
    public void updateUI() {

        // The owner argument is null here, unlike the other registos in this package, which pass
        // this.
        Campos.add(new CHCampo_Text("total_sIva", PAG.getJTextfield_infraTotal1(), CFLib.VLD_VALOR_0, null));
        Campos.add(new CHCampo_Text("total_cIva", PAG.getJTextfield_infraTotal2(), CFLib.VLD_VALOR_0, null));
        // so mostra o cIva quando showIVA
        if (!PAG.showIVA) {
            PAG.getJTextfield_infraTotal2().setVisible(false);
            PAG.jLabel_infraTotal2.setVisible(false);
        } else {
            PAG.getJTextfield_infraTotal2().setVisible(true);
            PAG.jLabel_infraTotal2.setVisible(true);
        }
    }
}
