/*
 * Drives Ball through AppletFrame.main and TestHost and checks four things. The bottom row starts
 * with colours 1 to 5. Each restart leaves the score at 0. One click on the chain board scores 480
 * and clears the cell [1][1]. An online submission opens the server's ranking page with the typed
 * name first.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;
import org.junit.jupiter.api.Test;

class BallTest {
	@Test
	void startsRotatesAndChainsOnItsOwnCode() throws Exception{
		AppletFrame.main(new String[]{"Ball"});
		for(int x=0;x<15;x++){
			assertTrue(Ball.cell[x][9].c>=1 && Ball.cell[x][9].c<=5);
		}
		assertEquals(0,Ball.score);
		for(int i=0;i<10;i++){
			TestHost.click(TestHost.button(Ball.ball,"再開"));
			assertEquals(0,Ball.score);
		}
		TestHost.chainBoard(Ball.cell,true);
		// The score is reset after chainBoard so that the 480 counts only what this click erases.
		Ball.score=0;
		TestHost.click(Ball.ball.b[9][3]);
		// 4*10 for the first four, then 4*(10+100) for the chained four.
		assertEquals(480,Ball.score);
		assertEquals("480",Ball.ball.scorelabel.getText());
		assertEquals(0,Ball.cell[1][1].c);
	}

	@Test
	void onlineSubmissionOpensRankingPage() throws Exception{
		String url=TestHost.serve();
		// The game is hosted by TestHost, so the page that the submission opens is added to
		// TestHost.shown instead of going to a browser.
		new TestHost(new Ball());
		Ball.score=120;
		TestHost.click(TestHost.button(Ball.ball,"終了"));
		GameOver.gameoverframe.t.setText("Jiro");
		TestHost.click(GameOver.gameoverframe.b);
		assertEquals(new URL(url+"?file=9998.dat&ranking=on"),TestHost.shown.lastElement());
		assertEquals("Jiro",TestHost.lines(url+"?file=9998.dat").elementAt(0));
		TestHost.server.stop(0);
	}
}
