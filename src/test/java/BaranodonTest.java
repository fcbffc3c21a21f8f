/*
 * Drives Baranodon as an application and in AppletFrame. Each test sets the board with
 * TestHost.chainBoard and presses buttons through their listeners. It checks a settled start, the
 * rotation of one row, erasure and chained scoring, restart and a single Game Over window, and the
 * online ranking kept by ScoreServer. Baranodon.cell, score and ball are static, so each new frame
 * works on the same fields the assertions read.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.net.URL;
import java.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BaranodonTest {
	@AfterEach
	void close(){
		GameOver.hideFrame();
	}

	@Test
	void startsWithSettledBoard(){
		Baranodon.main(new String[0]);
		assertTrue(Baranodon.mainFrame.isVisible());
		int[][] before=new int[15][10];
		for(int x=0;x<15;x++){
			assertTrue(Baranodon.cell[x][9].c>=1 && Baranodon.cell[x][9].c<=5);
			for(int y=0;y<10;y++){before[x][y]=Baranodon.cell[x][y].c;}
		}
		assertEquals(0,Baranodon.score);
		// On a settled board, check_ball must find nothing to erase: the score stays 0 and every
		// cell matches the copy in before.
		Baranodon.ball.check_ball();
		assertEquals(0,Baranodon.score);
		for(int x=0;x<15;x++){
			for(int y=0;y<10;y++){assertEquals(before[x][y],Baranodon.cell[x][y].c);}
		}
	}

	@Test
	void rotatesFallsErasesAndChains(){
		new AppletFrame(new Baranodon());
		Baranodon game=Baranodon.ball;
		TestHost.chainBoard(Baranodon.cell,false);
		Baranodon.score=0;
		// chainBoard gives row 0 the colours (x+2*0)%5+1, so cell [0][0] is 1, cell [1][0] is 2
		// and cell [14][0] is 5. The click shifts the row left with wrap-around, so cell [0][0]
		// becomes 2 and cell [14][0] becomes 1, and no group forms.
		TestHost.click(game.b[0][0]);
		assertEquals(2,Baranodon.cell[0][0].c);
		assertEquals(1,Baranodon.cell[14][0].c);
		assertEquals(0,Baranodon.score);

		TestHost.chainBoard(Baranodon.cell,true);
		TestHost.click(game.b[9][3]);
		// 10+20+30+40 for the first four, then 20*(1+2+3+4) + 4*100 for the chained four.
		assertEquals(700,Baranodon.score);
		assertEquals("700",game.scorelabel.getText());
		assertEquals(0,Baranodon.cell[1][1].c);
		assertEquals(1,Baranodon.cell[1][9].c);
	}

	@Test
	void restartAndEndOnce(){
		new AppletFrame(new Baranodon());
		TestHost.chainBoard(Baranodon.cell,true);
		// A large score is set first, so a restart that left the score alone would fail the zero
		// check at once.
		Baranodon.score=100000;
		// A fresh fill often holds a group of four; what the silent settle erases earns nothing.
		for(int i=0;i<10;i++){
			TestHost.click(TestHost.button(Baranodon.ball,"再開"));
			assertEquals(0,Baranodon.score);
			assertEquals("0",Baranodon.ball.scorelabel.getText());
		}
		Baranodon.ball.check_ball();
		assertEquals(0,Baranodon.score);

		// 終了 is pressed twice, and exactly one displayable frame titled Game Over must remain.
		TestHost.click(TestHost.button(Baranodon.ball,"終了"));
		TestHost.click(TestHost.button(Baranodon.ball,"終了"));
		int open=0;
		for(Frame f:Frame.getFrames()){
			if(f.isDisplayable() && f.getTitle().equals("Game Over")){open++;}
		}
		assertEquals(1,open);
	}

	@Test
	void onlineRankingRecordsAndShowsPage() throws Exception{
		String url=TestHost.serve();
		// Hanako's 900 is recorded on the server beforehand, so Taro's 300 ranks second.
		TestHost.lines(url+"?file=9998.dat&name=Hanako&score=900&time=t");
		new TestHost(new Baranodon());
		Baranodon.score=300;
		TestHost.click(TestHost.button(Baranodon.ball,"終了"));
		GameOver.gameoverframe.t.setText("Taro");
		TestHost.click(GameOver.gameoverframe.b);
		assertEquals(new URL(url+"?file=9998.dat&ranking=on"),TestHost.shown.lastElement());
		Vector<String> table=TestHost.lines(url+"?file=9998.dat");
		assertEquals(30,table.size());
		assertEquals("Hanako",table.elementAt(0));
		assertEquals("Taro",table.elementAt(3));
		assertEquals("300",table.elementAt(4));
		assertEquals("---",table.elementAt(6));
		TestHost.server.stop(0);
	}
}
