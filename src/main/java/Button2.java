/*
 * Button carrying an int num, the row index read by listeners.
 */
import java.awt.Button;

class Button2 extends Button {
	public Button2(String str){
		super(str);
	}
	int num;
	public Button2(String str,int n){
		super(str);
		num=n;
	}

}
