/**
 * Returns the input unchanged when Baranodon.lang is JP. Otherwise it looks the Japanese text up
 * in a table ended by a null row and returns its English pair, or the input if none matches. The
 * println overloads write to standard output.
 */
class TransText {
	static public String getStr(String str){
		String[][] str_list={
			{"戦績","Your Score"},
			{"お名前","Name"},
			{"登録","Submit"},
			{"ハイスコア登録","Score Registration"},
			{"お名前を記入して、[登録]ボタンを押して下さい。","Input your name"},
			{"上位10位まで成績にランクされます。",""},
			{"インターネットに接続してからお名前を記入して、","connect internet and "},
			{"[登録]ボタンを押して下さい。上位10位まで成績にランクされます。","input your name"},
			{"ファイル","File"},
			{"終了","Quit"},
			{"ヘルプ","Help"},
			{"ルール","Rule"},
			{"バラのドン！ ゲームについて","About"},
			{"バラのドン！","Baranodon Game"},
			{null,null},
		};
		int i;
		if(Baranodon.lang==STATICVAL.JP) return str;
		for(i=0;str_list[i][0]!=null;i++){
			if(str.equals(str_list[i][0])){
				return str_list[i][1];
			}
		}
		return str;
	}
	static public void println(String s){
		System.out.println(s);
	}
	static void println(StringBuffer s){
		System.out.println(s);
	}
	static public void init(){
	}
}
