/*
 * Plays Bozu in AppletFrame with piles stacked by hand to check each card type. A plain card goes
 * to the player's hand. A princess takes the discard pile and holds back the computers' turn. A
 * monk sends the hand and the card to the discard pile. An empty pile gives nothing, the last card
 * ends the game, and 再開 deals again.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BozuTest {
	Bozu game;

	@BeforeEach
	void start(){
		game=(Bozu)new AppletFrame(new Bozu()).applet;
	}
	/**
	 * Returns the index of the (skip+1)th card of the given type in data, or -1 if there are
	 * fewer. The post-decrement tests skip before lowering it, so card(0,2) is the third plain
	 * card.
	 */
	static int card(int type,int skip){
		for(int i=0;i<Bozu.data.length;i++){
			if(Bozu.data[i].type==type && skip--==0){return i;}
		}
		return -1;
	}
	/**
	 * Stores indices as strings, as init_data does. The last argument is the top of the pile,
	 * since draws take lastElement.
	 */
	static void set(Vector v,int... cards){
		v.removeAllElements();
		for(int c:cards){v.addElement(Integer.toString(c));}
	}

	@Test
	void plainPrincessAndMonkDraws(){
		int plain=card(0,0),hime=card(1,0),bozu=card(2,0);
		set(Bozu.b1,card(0,1),card(0,2),plain);
		set(Bozu.b2,card(0,3),card(0,4),card(0,5));
		TestHost.click(game.bab1);
		assertEquals(1,Bozu.t4.size());
		assertEquals(Bozu.data[plain].chara,game.bat.getText());
		assertEquals(Bozu.data[plain].str,game.bak.getText());
		// Each of the three computers draws once, so 6 cards minus 1 for the player and 3 for the
		// computers leaves 2.
		assertEquals(3,Bozu.t1.size()+Bozu.t2.size()+Bozu.t3.size());
		assertEquals(2,Bozu.b1.size()+Bozu.b2.size());

		set(Bozu.b0,card(0,6),card(0,7));
		set(Bozu.b2,card(0,8),hime);
		TestHost.click(game.bab2);
		// The player's plain card, the princess and the two discards make 4.
		assertEquals(4,Bozu.t4.size());
		assertEquals(0,Bozu.b0.size());
		assertEquals("もう一枚",game.bas.getText());
		assertEquals("姫 : "+Bozu.data[hime].chara,game.bat.getText());
		// t1 still holds 1, so the computers did not play after the princess.
		assertEquals(1,Bozu.t1.size());

		set(Bozu.b2,card(0,9),card(0,10),card(0,11),bozu);
		TestHost.click(game.bab2);
		assertEquals(0,Bozu.t4.size());
		assertEquals("0枚",game.p4s.getText());
		// The 4 cards from the hand plus the monk make 5, with the monk on top.
		assertEquals(5,Bozu.b0.size());
		assertEquals(Integer.toString(bozu),Bozu.b0.lastElement());
		assertEquals(2,Bozu.t1.size());
	}

	@Test
	void emptyPileLastCardAndRestart(){
		set(Bozu.b1);
		set(Bozu.b2,card(0,0));
		TestHost.click(game.bab1);
		// Pressing the empty pile draws nothing, and b2 keeps its card.
		assertEquals(0,Bozu.t4.size());
		assertEquals(1,Bozu.b2.size());

		TestHost.click(game.bab2);
		// The player holds 1 card and the computers hold 0, so the player has the most and wins.
		assertEquals("あなたの勝ち",game.bat.getText());
		assertFalse(game.bab1.isEnabled() || game.bab2.isEnabled());

		TestHost.click(game.saikai);
		assertEquals(Bozu.data.length,Bozu.b1.size()+Bozu.b2.size());
		assertTrue(game.bab1.isEnabled() && game.bab2.isEnabled());
		assertEquals(0,Bozu.t4.size());
		assertEquals("",game.bat.getText());
	}
}
