/*
 * Handles player 2's button exactly as the player 1 listener does, but draws from Bozu.b2 and
 * updates bab2. The card index comes from the last element's string form, Bozu.data supplies its
 * text, type and colour, and the type decides how cards move between t4 and b0 before the card is
 * removed.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BozuPlayer2Listener implements ActionListener {
	private final Bozu owner;

	BozuPlayer2Listener(Bozu owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		int num,i;
	    if(Bozu.b2.size()==0){return;}
				num=Integer.parseInt(Bozu.b2.lastElement().toString());
				switch(Bozu.data[num].type){
					case 0: owner.bat.setForeground(Color.black);
							owner.bat.setText(Bozu.data[num].chara);
							break;
					case 1: owner.bat.setForeground(Color.red);
							owner.bat.setText(Bozu.typename[Bozu.data[num].type]+" : "+Bozu.data[num].chara);;
							break;
					case 2: owner.bat.setForeground(Color.blue);
							owner.bat.setText(Bozu.typename[Bozu.data[num].type]+" : "+Bozu.data[num].chara);;
							break;
				}
				owner.bak.setText(Bozu.data[num].str);
				owner.bab2.setLabel("残り"+(Bozu.b2.size()-1)+"枚");
				if(Bozu.b2.size()<1){owner.bab2.setEnabled(false);
					if(Bozu.b1.size()==0){owner.gameover();}
				}
				// Type 1 gathers all of b0 onto t4 with the card; type 2 sends all of t4 and then
				// the card to b0.
				switch(Bozu.data[num].type){
					case 0: Bozu.t4.addElement(Bozu.b2.lastElement());
							owner.p4s.setForeground(Color.black);
							break;
					case 1: owner.playhime();
							Bozu.t4.addElement(Bozu.b2.lastElement());
							owner.p4s.setForeground(Color.red);
							for(i=0;i<Bozu.b0.size();i++){
								Bozu.t4.addElement(Bozu.b0.elementAt(i));
								owner.p4s.setText(Bozu.t4.size()+"枚");
								owner.sleep(50);
							}
							while(Bozu.b0.size()>0){Bozu.b0.removeElementAt(0);}
							break;
					case 2: owner.playbozu();
							owner.p4s.setForeground(Color.blue);
							for(i=0;i<Bozu.t4.size();i++){Bozu.b0.addElement(Bozu.t4.elementAt(i));}
							while(Bozu.t4.size()>0){
								Bozu.t4.removeElementAt(0);
								owner.p4s.setText(Bozu.t4.size()+"枚");
								owner.sleep(50);
							}
							Bozu.b0.addElement(Bozu.b2.lastElement());
							break;
				}
				owner.bas.setText("捨て札"+Bozu.b0.size()+"枚");
				owner.p4s.setText(Bozu.t4.size()+"枚");
				Bozu.b2.removeElementAt(Bozu.b2.size()-1);
				// Only types 0 and 2 call owner.com(); type 1 ends the game when b2 and b1 are
				// both empty.
				switch(Bozu.data[num].type){
					case 0: case 2:owner.com();
							break;
					case 1:	if(Bozu.b2.size()<1){owner.bab2.setEnabled(false);
								if(Bozu.b1.size()==0){owner.gameover();}
							}
							owner.bas.setText("もう一枚");
							break;
				}
	}
}
