/*
 * Runs a ball puzzle applet on a 15 by 10 grid of cells, where arrow buttons at both ends of each
 * row rotate that row one step left or right. After each rotation, check_down lets balls drop into
 * empty cells below. Then check_ball labels same-colored regions joined up, down, left or right,
 * erases every region of four or more and adds to the score. Erasures leave gaps, so check_ball
 * calls check_down and repeats itself while anything fell, raising the chain counter rensa that
 * scales points and picks the hit sound. The board, score and chain counter are static fields
 * shared by all these methods.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 同じ色の玉を4つ以上つなげて消すパズル
 */
public class Ball extends Applet {
    /**
     * Points at the applet instance once init runs.
     */
    static Ball ball;
    /**
     * When false, playau plays nothing and check_ball and check_down skip their pauses, so the
     * board settles at once; start-up and restart keep it false while settling the fresh board.
     */
    static boolean soundMode = false;
    static int cellXMax = 15;
    static int cellYMax = 10;
    /**
     * Board indexed [column][row]; each Cell's c is its color (0 empty, 1..5 a ball from rand(5))
     * and g its group label from check_ball.
     */
    static Cell[][] cell = new Cell[cellXMax][cellYMax];
    /**
     * Maps a button row to the board row it rotates; init fills it as the identity, so row i's
     * buttons move board row i.
     */
    static int[] bb = new int[cellYMax];
    static int score = 0;
    /**
     * Chain depth: reset to 0 before a move's first check_ball and raised once for each fall that
     * triggers another pass; it drives the per-ball bonus and the choice in playhit.
     */
    static int rensa = 0;
    boolean isStandalone = false;
    Label p1t, p2t, p3t, p4t, p1s, p2s, p3s, p4s, bat, bak, bas, p1x, p2x, p3x, p1c, p2c, p3c;
    Button bab1, bab2;
    Button saikai;
    Panel[] p = new Panel[cellYMax];
    Button2[][] b = new Button2[cellYMax][4];
    static int a;
    Label scorelabel;

    /*
     * Get a parameter value
     */
    public String getParameter(String key, String def) {
        // Standalone runs read a Java system property; inside a browser the applet parameter is
        // used, falling back to def when it is absent.
        return isStandalone ? System.getProperty(key, def) :
                (getParameter(key) != null ? getParameter(key) : def);
    }


    /*
     * Construct the applet
     */
    public Ball() {
    }

    /*
     * Initialize the applet
     */
    public void init() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        boolean flg = false;
        int n = 0, i, j;
        int nm[] = new int[13];

        ball = this;

        // One grid row per board row, plus a final row for the score and the control buttons.
        setLayout(new GridLayout(cellYMax + 1, 0));
        for (i = 0; i < cellYMax; i++) {
            bb[i] = i;
            p[i] = new Panel();
            // 19 columns: two arrow buttons, the 15 cells, then two more arrow buttons.
            p[i].setLayout(new GridLayout(0, cellXMax + 4));

            b[i][0] = new Button2("←", i);
            p[i].add("button", b[i][0]);
            b[i][1] = new Button2("→", i);
            p[i].add("button", b[i][1]);

            for (j = 0; j < cellXMax; j++) {
                cell[j][i] = new Cell(j, i);
                p[i].add("button", cell[j][i]);
            }

            b[i][2] = new Button2("←", i);
            p[i].add("button", b[i][2]);
            b[i][3] = new Button2("→", i);
            p[i].add("button", b[i][3]);

            add("panel", p[i]);

            // The outer and inner button pairs do the same thing, so a row can be rotated from
            // either side.
            b[i][0].addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            // The source button's num indexes bb, which gives the board row to
                            // rotate.
                            Button2 b = (Button2) e.getSource();
                            left(bb[b.num]);
                        }
                    }
            );
            b[i][1].addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            Button2 b = (Button2) e.getSource();
                            right(bb[b.num]);
                        }
                    }
            );
            b[i][2].addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            Button2 b = (Button2) e.getSource();
                            left(bb[b.num]);
                        }
                    }
            );
            b[i][3].addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            Button2 b = (Button2) e.getSource();
                            right(bb[b.num]);
                        }
                    }
            );
        }

        //クリアなどのボタン
        Panel pp = new Panel();
        pp.setLayout(new BorderLayout());
        scorelabel = new Label(Integer.toString(0), Label.CENTER);
        scorelabel.setText(Integer.toString(0));
        pp.add("Center", scorelabel);
        Button saikai = new Button("再開");
        pp.add("West", saikai);
        saikai.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Refills the board, then settles any ready-made groups with sound and
                        // pauses off before turning sound back on.
                        init_data();
                        rensa = 0;
                        soundMode = false;
                        check_ball();
                        soundMode = true;
                        score = 0;
                        scorelabel.setText(Integer.toString(0));
                    }
                }
        );
        Button end = new Button("終了");
        pp.add("East", end);
        end.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Hands the current score to GameOver; the board is left as it is.
                        new GameOver(score);
                    }
                }
        );
        add("", pp);

        // Same start-up sequence as restart; soundMode is still false from its initializer here,
        // so the first settling is silent.
        init_data();
        rensa = 0;
        check_ball();
        soundMode = true;
        score = 0;
        scorelabel.setText(Integer.toString(0));
    }

    /*
     * セルの初期化とデータのクリア
     */
    public void init_data() {
        scorelabel.setText(Integer.toString(0));
        score = 0;
        for (int i = 0; i < cellYMax; i++) {
            for (int j = 0; j < cellXMax; j++) {
                // Clearing first matters because the fill loop below compares each new color with
                // cells that are already set.
                cell[j][i].c = 0;
                cell[j][i].g = 0;
            }
        }

        for (int i = 0; i < cellYMax; i++) {
            for (int j = 0; j < cellXMax; j++) {
                int c = rand(5);
                // Even rows avoid the left neighbor's color and odd rows the color above; this
                // only thins out matches, so groups of four can still appear, which is why
                // check_ball runs after every fill.
                if (i % 2 == 0) {
                    if (j > 0 && (cell[j - 1][i].c == c)) {
                        c = rand(5, c);
                    }
                }
                else {
                    // i is at least 1 here because row 0 is even, so the row above exists.
                    if (cell[j][i - 1].c == c) {
                        c = rand(5, c);
                    }
                }

                cell[j][i].setBall(c);
            }
        }
    }

    // 左へ送る
    public void left(int y) {
        playkachi();
        // Column 0 is saved because the shift overwrites it; it wraps to the last column, so a row
        // A B C ... Z becomes B C ... Z A.
        int tmp = cell[0][y].c;
        int tmpg = cell[0][y].g;

        for (int i = 1; i < cellXMax; i++) {
            cell[i - 1][y].c = cell[i][y].c;
            cell[i - 1][y].g = cell[i][y].g;
            cell[i - 1][y].redraw();
        }
        cell[cellXMax - 1][y].c = tmp;
        cell[cellXMax - 1][y].g = tmpg;
        cell[cellXMax - 1][y].redraw();

        // Rotating can leave a ball over an empty cell, so gravity runs before matching; rensa
        // restarts at 0 so this move's first erasure scores as no chain.
        rensa = 0;
        check_down();
        check_ball();
    }

    // 右へ送る
    public void right(int y) {
        playkachi();
        // Mirror of left: the last column is saved and wraps round to column 0.
        int tmp = cell[cellXMax - 1][y].c;
        int tmpg = cell[cellXMax - 1][y].g;

        for (int i = cellXMax - 1; i > 0; i--) {
            cell[i][y].c = cell[i - 1][y].c;
            cell[i][y].g = cell[i - 1][y].g;
            cell[i][y].redraw();
        }
        cell[0][y].c = tmp;
        cell[0][y].g = tmpg;
        cell[0][y].redraw();

        rensa = 0;
        check_down();
        check_ball();
    }

    /*
     *アルゴリズム関連
     *check_ball() -> ブロックを判定して連結の処理（消えるグループを判定して消す）
     *check_down() ->上の方のブロックを下へ（ブロックを下に詰める処理）
     */
    public void check_ball() {
        int x, y, x1, y1;
        int xl, yu, g;
        int eraseflg = 0;

        // group[k] counts the cells labeled k; labels run 1..groupnum with at most one per cell,
        // and 0 means empty or unlabeled.
        int group[] = new int[cellXMax * cellYMax + 1];
        int groupnum = 0;

        System.out.println("check_ball");

        // クリア
        for (y = 0; y < cellYMax; y++) {
            for (x = 0; x < cellXMax; x++) {
                // Labels from an earlier pass or carried along by a fall are stale, so all are
                // reset before relabeling.
                cell[x][y].g = 0;
            }
        }

        // 左上からチェック
        for (y = 0; y < cellYMax; y++) {
            for (x = 0; x < cellXMax; x++) {
                // ブロック上
                if (y > 0) {
                    yu = cell[x][y - 1].c;
                    g = cell[x][y - 1].g;
                }
                else {
                    yu = 0;
                    g = 0;
                }
                // Same color as the cell above: join its group, then check whether a same-colored
                // left neighbor carries a different label, which makes the two one region.
                if (yu == cell[x][y].c && cell[x][y].c != 0) {
                    cell[x][y].g = g;
                    group[g]++;
                    System.out.println("a " + cell[x][y].c + " " + x + " " + y + " " + group[g] + " " + g);

                    // ブロック左
                    if (x > 0) {
                        xl = cell[x - 1][y].c;
                        g = cell[x - 1][y].g;
                    }
                    else {
                        xl = 0;
                        g = 0;
                    }
                    if (g != cell[x][y].g && xl == cell[x][y].c && cell[x][y].c != 0) {
                        // グループをくっつける
                        for (y1 = 0; y1 < y + 1; y1++) {
                            for (x1 = 0; x1 < cellXMax; x1++) {
                                if (cell[x1][y1].g == g) {
                                    cell[x1][y1].g = cell[x][y].g;
                                    group[cell[x][y].g]++;
                                    System.out.println(String.valueOf(cell[x][y].c) + " " + x1 + " " + y1 + " " + cell[x1][y1].g + " " + x + " " + y + " " + group[cell[x][y].g] + " " + cell[x][y].g);
                                }
                            }
                        }
                        group[g] = 0;
                    }
                }
                else {
                    // ブロック左
                    if (x > 0) {
                        xl = cell[x - 1][y].c;
                        g = cell[x - 1][y].g;
                    }
                    else {
                        xl = 0;
                        g = 0;
                    }
                    // Nothing matched above: take the left neighbor's label if its color matches,
                    // otherwise start a new label; empty cells get none and keep g = 0.
                    if (xl == cell[x][y].c && cell[x][y].c != 0) {
                        cell[x][y].g = g;
                        group[g]++;
                        System.out.println("b " + cell[x][y].c + " " + x + " " + y + " " + group[g] + " " + g);

                    }
                    else {
                        if (cell[x][y].c != 0) {
                            groupnum++;
                            cell[x][y].g = groupnum;
                            group[groupnum]++;
                            System.out.println("c " + cell[x][y].c + " " + x + " " + y + " " + group[groupnum] + " " + groupnum);
                        }
                    }
                }
            }
        }

//消すときの処理
        for (y = 0; y < cellYMax; y++) {
            for (x = 0; x < cellXMax; x++) {
                // Only groups of four or more cells flash; eraseflg records that at least one was
                // found.
                if (group[cell[x][y].g] > 3) {
                    cell[x][y].blink();
                    System.out.println("blink" + x + " " + y + " " + cell[x][y].g + " " + group[cell[x][y].g]);
                    eraseflg = 1;
                }
            }
        }
        if (eraseflg == 1) {
            playhit(rensa);
            // With sound on, the 400 ms pause keeps the blink visible before the cells clear.
            if (soundMode) sleep(400);
            for (y = 0; y < cellYMax; y++) {
                for (x = 0; x < cellXMax; x++) {
                    if (group[cell[x][y].g] > 3) {
                        cell[x][y].erase();
                        // スコア
                        score += 10;
                        score += rensa * rensa * 100;
                    }
                }
            }
            if (soundMode) sleep(100);
        }

        scorelabel.setText(Integer.toString(score));

// 下げる処理
        if (check_down()) {
            rensa++;
            //再帰呼び出し
            check_ball();
        }
    }

    public boolean check_down() {
        int x, y;
        boolean downflg = false;

        System.out.println("check_down");

        // 消えた後に，上にあるものを下げる(ブロックが落ちる)
        for (y = cellYMax - 2; y >= 0; y--) {
            for (x = 0; x < cellXMax; x++) {
                if (cell[x][y + 1].c == 0 && cell[x][y].c != 0) {
                    cell[x][y + 1].c = cell[x][y].c;
                    cell[x][y + 1].g = cell[x][y].g;
                    cell[x][y].c = 0;
                    cell[x][y].g = 0;
                    cell[x][y + 1].redraw();
                    cell[x][y].redraw();
                    downflg = true;
                    if (soundMode) sleep(50);
                }
            }
        }
        // Repeats until a pass moves nothing; the result says whether this first pass moved any
        // ball, which check_ball uses to decide on another round.
        if (downflg) {
            playbosu();
            // 落ちるものがなくなるまで繰り返す
            check_down();
        }

        return downflg;
    }

    /*
     * ランダム用
     */
    public static int rand(int s) {
        // Math.random is below 1, so d is 0..s-1 and the guard keeps it below s; adding 1 yields
        // 1..s, keeping 0 free to mean an empty cell.
        int d = (int) (Math.random() * s);
        if (d == s) d = s - 1;
        d++;
        return d;
    }

    public static int rand(int s, int c) {
        int d;
        while ((d = rand(s)) == c) ;
        return d;
    }

    /**
     * ボタン制御
     */
    public void enable_button() {
    }

    public void disable_button() {
    }

    /*
     * サウンド関連
     */
    public void playau(String au) {
        // Sound files are fetched relative to the applet's code base; nothing plays while
        // soundMode is false.
        if (soundMode) play(getCodeBase(), au);
    }

    public void playkachi() {
        playau("kachi16.au");
    }

    public void playbosu() {
        playau("bosu02.au");
    }

    public void playhit(int a) {
        // Chain depths 0 to 3 each have their own hit sound; depth 4 and beyond share h4.au.
        switch (a) {
            case 0:
                playau("h0.au");
                break;
            case 1:
                playau("h1.au");
                break;
            case 2:
                playau("h2.au");
                break;
            case 3:
                playau("h3.au");
                break;
            default:
                playau("h4.au");
                break;
        }
    }

    public synchronized void sleep(long msec) {
        try {
            // wait needs the object's monitor, which synchronized supplies; it pauses the calling
            // thread for msec milliseconds, and an interrupt just ends the pause early.
            wait(msec);

        }
        catch (InterruptedException e) {}
    }

    /*
     * Component initialization
     */
    private void jbInit() throws Exception {

    }



    /*
     * Get Applet information
     */
    public String getAppletInfo() {
        return "Applet Information";
    }

    /*
     * Get parameter info
     */
    public String[][] getParameterInfo() {
        return null;
    }
}
