/*
 * Checks the local ranking that ScoreBoard keeps through JSObject in the file named by
 * ranking.file. It runs a submission, reads the table ScoreFrame shows, parses a file written by
 * hand, and checks the English labels and the circle display option. After each test the windows
 * are hidden and OPTION and lang are cleared, so later tests start from the defaults.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Label;
import java.io.File;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LocalRankingTest {
	@AfterEach
	void close(){
		GameOver.hideFrame();
		ScoreFrame.hideFrame();
		System.clearProperty("OPTION");
		System.clearProperty("lang");
	}
	static void submit(int score,String name){
		Baranodon.score=score;
		TestHost.click(TestHost.button(Baranodon.ball,"終了"));
		GameOver.gameoverframe.t.setText(name);
		// The name is entered with an ActionEvent on the text field instead of a press of the
		// submit button.
		GameOver.gameoverframe.t.dispatchEvent(new java.awt.event.ActionEvent(GameOver.gameoverframe.t,java.awt.event.ActionEvent.ACTION_PERFORMED,name));
	}
	static String cell(int rank,int column){
		// The ranking grid has four columns. Rank r starts at component 4+r*4, so cell(1,1) reads
		// component 9, and ranks 1 to 10 fill components 8 to 47.
		return ((Label)ScoreFrame.scoreframe.getComponent(4+rank*4+column)).getText();
	}

	@Test
	void rankingIsStoredAndReadBack() throws Exception{
		File file=File.createTempFile("ranking",".txt");
		// The temporary file is deleted so that its path names no file. DataRead then returns ""
		// and the first board starts empty.
		file.delete();
		System.setProperty("ranking.file",file.getPath());
		System.setProperty("OPTION","2");
		new AppletFrame(new Baranodon());
		submit(300,"Taro");
		assertEquals(48,ScoreFrame.scoreframe.getComponentCount());
		assertEquals("300",cell(1,1));
		assertEquals("Taro",cell(1,2));
		assertEquals("---",cell(2,2));

		new AppletFrame(new Baranodon());
		submit(500,"Hanako");
		assertEquals("Hanako",cell(1,2));
		assertEquals("Taro",cell(2,2));
		assertEquals("300",cell(2,1));
		file.delete();
	}

	@Test
	void fullTableParsesDigitsAndKeepsOutLowScores() throws Exception{
		File file=File.createTempFile("ranking",".txt");
		StringBuffer text=new StringBuffer();
		// Each entry is written as three lines: name, " 1,"+score and "t". The first score line is
		// " 1,900", which the board reads as 1900, so only the digits count.
		for(int i=0;i<10;i++){text.append("P"+i+"\n 1,"+(900-i*10)+"\nt\n");}
		java.nio.file.Files.write(file.toPath(),text.toString().getBytes("UTF-8"));
		System.setProperty("ranking.file",file.getPath());
		ScoreBoard board=new ScoreBoard("9998",0);
		assertEquals(1900,board.getScore(0));
		assertEquals("P9",board.getName(9));
		// A score of 5 falls below the tenth entry, 1810, so it gets no rank. A score of 1890 ties
		// P1 and is placed above it at index 1, which moves P1 to index 2.
		assertEquals(-1,board.addScore2("9998",5,"Low","t"));
		assertEquals(1,board.addScore2("9998",1890,"Tie","t"));
		assertEquals("P1",new ScoreBoard("9998",0).getName(2));
		file.delete();
	}

	@Test
	void englishLabels(){
		System.setProperty("OPTION","2");
		System.setProperty("lang","1");
		new AppletFrame(new Baranodon());
		TestHost.click(TestHost.button(Baranodon.ball,"終了"));
		assertEquals("Score Registration",((Label)GameOver.gameoverframe.getComponent(0)).getText());
		assertEquals("Submit",GameOver.gameoverframe.b.getLabel());
	}

	@Test
	void optionOneShowsCircles(){
		System.setProperty("OPTION","1");
		new AppletFrame(new Baranodon());
		assertEquals("●",Baranodon.cell[0][9].getLabel());
	}
}
