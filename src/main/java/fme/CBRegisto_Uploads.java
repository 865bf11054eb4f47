/*
 * Keeps the state of the document-attachment page: a confirmation checkbox, thirteen document
 * slots and a free-text remarks field, each bound to a Swing control of the Frame_Uploads page.
 * Every slot is four fields sharing a two-digit suffix (aplicavel_NN, upload_NN, file_NN,
 * file_srv_NN), and most methods rebuild those tag names from a slot number, so the suffix format
 * is what ties them together. Uploading reads a chosen file and posts it to the server. Only when
 * the reply carries a reference does it mark the slot uploaded and refresh its icon through
 * on_update, while validar, limpar_registo and xmlPrintEnd read, reset or serialise the same
 * fields.
 */
package fme;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.w3c.dom.Document;

class CBRegisto_Uploads extends CBRegisto
{
	@Override
	public String getPagina() {return "Uploads";}
	/**
	 * Page whose controls the fields bind to; initialize dereferences it, so it must be set before
	 * initialize runs, which is why the no-argument constructor returns early when the page lookup
	 * gives null.
	 */
	Frame_Uploads P;
	/**
	 * Registers the fields in a fixed order, slot by slot from 01 to 13, then the remarks;
	 * xmlPrintEnd walks Campos in this order, so reordering here changes the order of records and
	 * of the elements inside each record.
	 */
	void initialize()
	{
		tag = "Uploads";
		
		Campos.add(new CHCampo_Opt("visto","S",this,P.getJCheckBox_Visto()));
		
		// Single accepted value "S"; the rest of this class compares the applicability and upload
		// fields against "S" to decide whether a slot is required or done.
		String[] opt_v = {"S",};
		CHCampo_Opt opt_g;
		
		opt_g = new CHCampo_Opt("aplicavel_01",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Aplicavel_1);opt_g.dummy=P.jCheckBox_Aplicavel_1_Clear;
		Campos.add(opt_g);
		opt_g = new CHCampo_Opt("upload_01",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Upload_1);opt_g.dummy=P.jCheckBox_Upload_1_Clear;
		Campos.add(opt_g);
		Campos.add(new CHCampo_Text("file_01",P.jTextField_FileUpld_1,null,this));
		Campos.add(new CHCampo_Text("file_srv_01",P.jTextField_FileSrvUpld_1,null,this));

		opt_g = new CHCampo_Opt("aplicavel_02",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Aplicavel_2);opt_g.dummy=P.jCheckBox_Aplicavel_2_Clear;
		Campos.add(opt_g);
		opt_g = new CHCampo_Opt("upload_02",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Upload_2);opt_g.dummy=P.jCheckBox_Upload_2_Clear;
		Campos.add(opt_g);
		Campos.add(new CHCampo_Text("file_02",P.jTextField_FileUpld_2,null,this));
		Campos.add(new CHCampo_Text("file_srv_02",P.jTextField_FileSrvUpld_2,null,this));

		opt_g = new CHCampo_Opt("aplicavel_03",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Aplicavel_3);opt_g.dummy=P.jCheckBox_Aplicavel_3_Clear;
		Campos.add(opt_g);
		opt_g = new CHCampo_Opt("upload_03",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Upload_3);opt_g.dummy=P.jCheckBox_Upload_3_Clear;
		Campos.add(opt_g);
		Campos.add(new CHCampo_Text("file_03",P.jTextField_FileUpld_3,null,this));
		Campos.add(new CHCampo_Text("file_srv_03",P.jTextField_FileSrvUpld_3,null,this));

		opt_g = new CHCampo_Opt("aplicavel_04",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Aplicavel_4);opt_g.dummy=P.jCheckBox_Aplicavel_4_Clear;
		Campos.add(opt_g);
		opt_g = new CHCampo_Opt("upload_04",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Upload_4);opt_g.dummy=P.jCheckBox_Upload_4_Clear;
		Campos.add(opt_g);
		Campos.add(new CHCampo_Text("file_04",P.jTextField_FileUpld_4,null,this));
		Campos.add(new CHCampo_Text("file_srv_04",P.jTextField_FileSrvUpld_4,null,this));

		opt_g = new CHCampo_Opt("aplicavel_05",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Aplicavel_5);opt_g.dummy=P.jCheckBox_Aplicavel_5_Clear;
		Campos.add(opt_g);
		opt_g = new CHCampo_Opt("upload_05",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Upload_5);opt_g.dummy=P.jCheckBox_Upload_5_Clear;
		Campos.add(opt_g);
		Campos.add(new CHCampo_Text("file_05",P.jTextField_FileUpld_5,null,this));
		Campos.add(new CHCampo_Text("file_srv_05",P.jTextField_FileSrvUpld_5,null,this));

		opt_g = new CHCampo_Opt("aplicavel_06",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Aplicavel_6);opt_g.dummy=P.jCheckBox_Aplicavel_6_Clear;
		Campos.add(opt_g);
		opt_g = new CHCampo_Opt("upload_06",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Upload_6);opt_g.dummy=P.jCheckBox_Upload_6_Clear;
		Campos.add(opt_g);
		Campos.add(new CHCampo_Text("file_06",P.jTextField_FileUpld_6,null,this));
		Campos.add(new CHCampo_Text("file_srv_06",P.jTextField_FileSrvUpld_6,null,this));

		opt_g = new CHCampo_Opt("aplicavel_07",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Aplicavel_7);opt_g.dummy=P.jCheckBox_Aplicavel_7_Clear;
		Campos.add(opt_g);
		opt_g = new CHCampo_Opt("upload_07",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Upload_7);opt_g.dummy=P.jCheckBox_Upload_7_Clear;
		Campos.add(opt_g);
		Campos.add(new CHCampo_Text("file_07",P.jTextField_FileUpld_7,null,this));
		Campos.add(new CHCampo_Text("file_srv_07",P.jTextField_FileSrvUpld_7,null,this));

		opt_g = new CHCampo_Opt("aplicavel_08",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Aplicavel_8);opt_g.dummy=P.jCheckBox_Aplicavel_8_Clear;
		Campos.add(opt_g);
		opt_g = new CHCampo_Opt("upload_08",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Upload_8);opt_g.dummy=P.jCheckBox_Upload_8_Clear;
		Campos.add(opt_g);
		Campos.add(new CHCampo_Text("file_08",P.jTextField_FileUpld_8,null,this));
		Campos.add(new CHCampo_Text("file_srv_08",P.jTextField_FileSrvUpld_8,null,this));

		opt_g = new CHCampo_Opt("aplicavel_09",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Aplicavel_9);opt_g.dummy=P.jCheckBox_Aplicavel_9_Clear;
		Campos.add(opt_g);
		opt_g = new CHCampo_Opt("upload_09",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Upload_9);opt_g.dummy=P.jCheckBox_Upload_9_Clear;
		Campos.add(opt_g);
		Campos.add(new CHCampo_Text("file_09",P.jTextField_FileUpld_9,null,this));
		Campos.add(new CHCampo_Text("file_srv_09",P.jTextField_FileSrvUpld_9,null,this));

		opt_g = new CHCampo_Opt("aplicavel_10",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Aplicavel_10);opt_g.dummy=P.jCheckBox_Aplicavel_10_Clear;
		Campos.add(opt_g);
		opt_g = new CHCampo_Opt("upload_10",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Upload_10);opt_g.dummy=P.jCheckBox_Upload_10_Clear;
		Campos.add(opt_g);
		Campos.add(new CHCampo_Text("file_10",P.jTextField_FileUpld_10,null,this));
		Campos.add(new CHCampo_Text("file_srv_10",P.jTextField_FileSrvUpld_10,null,this));

		opt_g = new CHCampo_Opt("aplicavel_11",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Aplicavel_11);opt_g.dummy=P.jCheckBox_Aplicavel_11_Clear;
		Campos.add(opt_g);
		opt_g = new CHCampo_Opt("upload_11",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Upload_11);opt_g.dummy=P.jCheckBox_Upload_11_Clear;
		Campos.add(opt_g);
		Campos.add(new CHCampo_Text("file_11",P.jTextField_FileUpld_11,null,this));
		Campos.add(new CHCampo_Text("file_srv_11",P.jTextField_FileSrvUpld_11,null,this));

		opt_g = new CHCampo_Opt("aplicavel_12",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Aplicavel_12);opt_g.dummy=P.jCheckBox_Aplicavel_12_Clear;
		Campos.add(opt_g);
		opt_g = new CHCampo_Opt("upload_12",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Upload_12);opt_g.dummy=P.jCheckBox_Upload_12_Clear;
		Campos.add(opt_g);
		Campos.add(new CHCampo_Text("file_12",P.jTextField_FileUpld_12,null,this));
		Campos.add(new CHCampo_Text("file_srv_12",P.jTextField_FileSrvUpld_12,null,this));

		opt_g = new CHCampo_Opt("aplicavel_13",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Aplicavel_13);opt_g.dummy=P.jCheckBox_Aplicavel_13_Clear;
		Campos.add(opt_g);
		opt_g = new CHCampo_Opt("upload_13",opt_v,this);
		opt_g.addComponent(P.jCheckBox_Upload_13);opt_g.dummy=P.jCheckBox_Upload_13_Clear;
		Campos.add(opt_g);
		Campos.add(new CHCampo_Text("file_13",P.jTextField_FileUpld_13,null,this));
		Campos.add(new CHCampo_Text("file_srv_13",P.jTextField_FileSrvUpld_13,null,this));

		// Remarks text; its length is checked against limite in validar and counted down on the
		// page label in on_update.
		Campos.add(new CHCampo_TextArea("observacoes",P.getJTextArea_Obs(),this));
		
		// The record is flagged as started only after every field has been registered.
		started=true;
	}

	/**
	 * Forces slots 01 and 03 to 11 to applicable and redraws their icons; slots 02 and 12 are left
	 * as they are, and slot 13 follows the procurement answers below.
	 */
	void update_aplicaveis()
	{
		getByName("aplicavel_01").setStringValue("S");on_update("upload_01");
		getByName("aplicavel_03").setStringValue("S");on_update("upload_03");
		getByName("aplicavel_04").setStringValue("S");on_update("upload_04");
		getByName("aplicavel_05").setStringValue("S");on_update("upload_05");
		getByName("aplicavel_06").setStringValue("S");on_update("upload_06");
		getByName("aplicavel_07").setStringValue("S");on_update("upload_07");
		getByName("aplicavel_08").setStringValue("S");on_update("upload_08");
		getByName("aplicavel_09").setStringValue("S");on_update("upload_09");
		getByName("aplicavel_10").setStringValue("S");on_update("upload_10");
		getByName("aplicavel_11").setStringValue("S");on_update("upload_11");
		
		// document 13 applies only when the promoter or a co-promoter has a public procurement procedure
		boolean procedimento=false;
		// Starts from the promoter's own answer; the loop below can only turn the flag on, and it
		// stops at the first co-promoter answering "S".
		if (CBData.ContPubl.getByName("procedimento").v.equals("S")) procedimento=true;
		for (int i = 0; i <CBData.ListaCoProm.dados.size(); i++) 
		{ 
			// Indexes Lista_ContPubl with the bound of ListaCoProm.dados, so the two lists are
			// expected to line up position by position.
			CBRegisto_ContPubl cpubl = (CBRegisto_ContPubl)(CBData.ListaCoProm.Lista_ContPubl.elementAt(i));
			if (cpubl.getByName("procedimento").v.equals("S")){procedimento=true;break;}						
		}
		// When no entity answered "S" the slot is cleared, so validar no longer requires document
		// 13; the icon is then redrawn with the new applicability.
		getByName("aplicavel_13").setStringValue(procedimento?"S":"");
		on_update("upload_13");
	}
	/**
	 * Collects missing or invalid entries into err_list, creating the group when called with null,
	 * and returns it.
	 */
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if (err_list==null) err_list = new CHValid_Grp(this,"Documentos a apresentar");
		// Runs before any value is read, so every check below works on the state left by
		// extract().
		extract();
		
		if (getByName("visto").isEmpty()) err_list.add_msg(new CHValid_Msg("visto","Tomámos conhecimento e declaramos... - %o"));
		int n = 1;
		// For slots 01 to 13, a slot marked applicable whose upload flag is not "S" yields one
		// error keyed on its upload field; n runs alongside i, so the message number equals the
		// slot number.
		for (int i = n; i <=13; i++) {
			// Zero-pads to two digits by keeping the last two characters: 7 gives "07", and 12
			// gives "012", trimmed to "12".
			String n_aux = ("0" + i);
			n_aux = n_aux.substring(n_aux.length()-2);
			if ((getByName("aplicavel_" +n_aux).v.equals("S")) && (!getByName("upload_" +n_aux).v.equals("S"))) err_list.add_msg(new CHValid_Msg("upload_" +n_aux,"Documento "+n+" - " + "Upload Obrigatório"));
			n++;
		} 
		String erro = "Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";
		// Only text longer than limite fails; exactly 32000 characters passes.
		if (!getByName("observacoes").isEmpty() && getByName("observacoes").v.length()>limite)
		{
			err_list.add_msg(new CHValid_Msg("observacoes", erro));
		}
		
		return err_list;
	}
	/**
	 * Maximum remarks length, shared by the length check in validar and the remaining-characters
	 * label in on_update.
	 */
	int limite = 32000;
	CBRegisto_Uploads()
	{
		// With no registered Uploads page there is nothing to bind to, so initialize is skipped
		// and this class adds no fields.
		P = (Frame_Uploads)fmeApp.Paginas.getPage("Uploads");if (P==null) return;
		initialize();
	}
	CBRegisto_Uploads(Frame_Uploads p)
	{
		P=p;
		initialize();
	}
	/**
	 * Redraws every slot icon and the remarks counter from the loaded values by calling on_update
	 * directly, without changing any value.
	 */
	void after_open()
	{
		on_update("upload_01");			
		on_update("upload_02");			
		on_update("upload_03");			
		on_update("upload_04");			
		on_update("upload_05");			
		on_update("upload_06");			
		on_update("upload_07");			
		on_update("upload_08");			
		on_update("upload_09");			
		on_update("upload_10");			
		on_update("upload_11");			
		on_update("upload_12");
		on_update("upload_13");
		on_update("observacoes");
	}
	@Override
	void on_update(String tag)
	{
		if (tag.startsWith("upload_"))
		{
			String suffix = tag.substring("upload_".length());
			// The icon depends on both the slot's applicability and its upload flag, so both
			// values are passed.
			P.update_icon(tag,getByName("aplicavel_"+suffix).v,getByName(tag).v);
		}
		// Unticking applicability drops the file name, server reference and upload flag together,
		// so an unticked slot does not keep an earlier upload.
		if (tag.startsWith("aplicavel_") && getByName(tag).isEmpty())
		{
			String suffix = tag.substring("aplicavel_".length());
			getByName("file_srv_"+suffix).clear();
			getByName("file_"+suffix).clear();
			getByName("upload_"+suffix).clear();
		}
		if (tag.equals("observacoes"))
		{
			CHCampo chc = getByName(tag);
			if (chc instanceof CHCampo_TextArea)
			{
				JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
				// Counts the text straight from the JTextArea; with 31950 characters the label
				// shows "50/32000", and the first number goes negative once the text passes the
				// limit.
				int n = (jta.getText().length());
				P.jLabel_Count_Obs.setText(""+(limite-n)+"/"+limite);
				
			}
		}
	}
	/**
	 * Empties the upload flag, file name and server reference of all thirteen slots and redraws
	 * each icon; applicability, the confirmation checkbox and the remarks are kept.
	 */
	void limpar_registo()
	{
		getByName("upload_01").setStringValue("");
		getByName("file_01").setStringValue("");
		getByName("file_srv_01").setStringValue("");
		on_update("upload_01");
		
		getByName("upload_02").setStringValue("");
		getByName("file_02").setStringValue("");
		getByName("file_srv_02").setStringValue("");
		on_update("upload_02");
	
		getByName("upload_03").setStringValue("");
		getByName("file_03").setStringValue("");
		getByName("file_srv_03").setStringValue("");
		on_update("upload_03");
		
		getByName("upload_04").setStringValue("");
		getByName("file_04").setStringValue("");
		getByName("file_srv_04").setStringValue("");
		on_update("upload_04");
		
		getByName("upload_05").setStringValue("");
		getByName("file_05").setStringValue("");
		getByName("file_srv_05").setStringValue("");
		on_update("upload_05");
		
		getByName("upload_06").setStringValue("");
		getByName("file_06").setStringValue("");
		getByName("file_srv_06").setStringValue("");
		on_update("upload_06");
		
		getByName("upload_07").setStringValue("");
		getByName("file_07").setStringValue("");
		getByName("file_srv_07").setStringValue("");
		on_update("upload_07");
		
		getByName("upload_08").setStringValue("");
		getByName("file_08").setStringValue("");
		getByName("file_srv_08").setStringValue("");
		on_update("upload_08");
		
		getByName("upload_09").setStringValue("");
		getByName("file_09").setStringValue("");
		getByName("file_srv_09").setStringValue("");
		on_update("upload_09");

		getByName("upload_10").setStringValue("");
		getByName("file_10").setStringValue("");
		getByName("file_srv_10").setStringValue("");
		on_update("upload_10");

		getByName("upload_11").setStringValue("");
		getByName("file_11").setStringValue("");
		getByName("file_srv_11").setStringValue("");
		on_update("upload_11");

		getByName("upload_12").setStringValue("");
		getByName("file_12").setStringValue("");
		getByName("file_srv_12").setStringValue("");
		on_update("upload_12");

		getByName("upload_13").setStringValue("");
		getByName("file_13").setStringValue("");
		getByName("file_srv_13").setStringValue("");
		on_update("upload_13");
	}
	// anexar o documento i (botão "Anexar" da página Uploads): escolhe o ficheiro e envia-o
	void upload(int i)
	{
		String n_aux = ("0" + i);
		n_aux = n_aux.substring(n_aux.length()-2);
		// Returns silently when CBData.T is non-empty or fmeComum.ON is false; unlike the checks
		// that follow, no warning is shown.
		if (!CBData.T.equals("") || !fmeComum.ON) return;
		if (CBData.reg_C.equals(""))
		{
			JOptionPane.showMessageDialog(null,"É necessário registar a candidatura antes de anexar documentos.","Anexar Documento",JOptionPane.WARNING_MESSAGE);
			return;
		}
		if (!getByName("aplicavel_"+n_aux).v.equals("S"))
		{
			JOptionPane.showMessageDialog(null,"O documento "+i+" não é aplicável a esta candidatura.","Anexar Documento",JOptionPane.WARNING_MESSAGE);
			return;
		}
		JFileChooser fc = new JFileChooser();
		// Starts the chooser in the folder of fmeApp.comum.ficheiro when that file is set.
		if (fmeApp.comum!=null && fmeApp.comum.ficheiro!=null) fc.setCurrentDirectory(fmeApp.comum.ficheiro.getParentFile());
		fc.setDialogTitle("Anexar Documento "+i);
		// Closing or cancelling the dialog ends here without touching the slot.
		if (fc.showOpenDialog(P)!=JFileChooser.APPROVE_OPTION) return;
		File f = fc.getSelectedFile();
		// On success the message shows the server reference just stored in file_srv_NN; on failure
		// it shows the erro_upload text filled by the call.
		if (upload(i,f))
			JOptionPane.showMessageDialog(null,"Documento "+i+" anexado: "+f.getName()+"\nReferência: "+getByName("file_srv_"+n_aux).v,"Anexar Documento",JOptionPane.INFORMATION_MESSAGE);
		else
			JOptionPane.showMessageDialog(null,"Não foi possível anexar o documento "+i+".\n"+erro_upload,"Anexar Documento",JOptionPane.ERROR_MESSAGE);
	}
	/**
	 * Message of the last failed upload(int, File); reset to empty at the start of each call and
	 * read by the interactive method after a false result.
	 */
	String erro_upload = "";
	// envia o ficheiro f como documento i do registo CBData.reg_C; em caso de erro a mensagem fica em erro_upload
	boolean upload(int i, File f)
	{
		erro_upload = "";
		String n_aux = ("0" + i);
		n_aux = n_aux.substring(n_aux.length()-2);
		// Repeats the guards of the interactive method so callers passing a file directly get the
		// same rules, each with its own message instead of a dialog.
		if (!CBData.T.equals("") || !fmeComum.ON) {erro_upload = "Candidatura já enviada ou sem ligação ao servidor."; return false;}
		if (CBData.reg_C.equals("")) {erro_upload = "É necessário registar a candidatura antes de anexar documentos."; return false;}
		if (!getByName("aplicavel_"+n_aux).v.equals("S")) {erro_upload = "O documento "+i+" não é aplicável."; return false;}
		// Rejects null, missing paths and directories before anything is read.
		if (f==null || !f.isFile()) {erro_upload = "Ficheiro inexistente."; return false;}
		try
		{
			// The whole file is read into memory and sent as the request body.
			byte[] bytes = Files.readAllBytes(f.toPath());
			// reg_C and the file name are URL-encoded as UTF-8 and appended to the
			// fmeComum.atend_pas base; the slot goes as the two-digit doc value, e.g. doc=05 for
			// slot 5.
			String url = fmeComum.atend_pas+"acesso/formulario/atend-upload.php?reg_C="+URLEncoder.encode(CBData.reg_C,"UTF-8")
				+"&doc="+n_aux+"&file="+URLEncoder.encode(f.getName(),"UTF-8");
			Http http = new Http(url);
			Document doc = http.doPostRequestDoc(bytes);
			// A null document means the request failed; the Http object's erro text becomes the
			// message.
			if (doc==null) {erro_upload = http.erro; return false;}
			String ref = "";
			// Takes the trimmed text of the first file_srv element; a reply without one, or with
			// blank text, counts as a failure.
			if (doc.getElementsByTagName("file_srv").getLength()>0) ref = doc.getElementsByTagName("file_srv").item(0).getTextContent().trim();
			if (ref.length()==0) {erro_upload = "Resposta do servidor sem referência do ficheiro."; return false;}
			// Fields are written only after a reference is obtained, so a failed attempt leaves
			// the slot's earlier values untouched.
			getByName("file_"+n_aux).setStringValue(f.getName());
			getByName("file_srv_"+n_aux).setStringValue(ref);
			getByName("upload_"+n_aux).setStringValue("S");
			// Redraws the slot icon now that upload_NN is "S".
			on_update("upload_"+n_aux);
			return true;
		}
		catch (Exception e)
		{
			// Any exception from reading, encoding, the request or the reply ends here, with its
			// message appended.
			erro_upload = "Não foi possível ler o ficheiro: "+e.getMessage();
			return false;
		}
	}
	@Override
	public String xmlPrintEnd()
	{
		// After the parent's output comes a ListaUploads block holding one Reg per applicability
		// field, that is one per slot.
		String xml = super.xmlPrintEnd()+"\n";
		xml+="<ListaUploads>\n";
		for (int i=0;i<Campos.size();i++)
		{
			String tag = Campos.elementAt(i).tag;
			if (tag.startsWith("aplicavel_"))
			{
				// suffix keeps the underscore, e.g. "_07" from aplicavel_07, so the endsWith test
				// below matches only that slot's tags; the id element drops it and holds "07".
				String suffix = tag.substring(tag.lastIndexOf("_"),tag.length());
				xml+="<Reg>\n";
				xml+="<id>"+suffix.substring(1,suffix.length())+"</id>\n";
				// Scans all fields in Campos order; for slot 07 this picks aplicavel_07,
				// upload_07, file_07 and file_srv_07.
				for (int j=0;j<Campos.size();j++) 
				{
					String tag1 = Campos.elementAt(j).tag;
					if (tag1.endsWith(suffix))
					{
						// Strips the slot suffix so each element is named by field kind, e.g.
						// file_srv_07 becomes file_srv.
						String tag2 = tag1.substring(0, tag1.lastIndexOf("_"));
						xml+=_lib.xml_encode(tag2, getByName(tag1).v);
					}
				}
				xml+="</Reg>\n";
			}
		}
		xml+="</ListaUploads>\n";
		return xml;
	}
	
}
