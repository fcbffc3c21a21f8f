/*
 * Restarts a Bozu game on button press by calling the owner's init_data.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BozuResetListener implements ActionListener {
	private final Bozu owner;

	BozuResetListener(Bozu owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.init_data();
	}
}
