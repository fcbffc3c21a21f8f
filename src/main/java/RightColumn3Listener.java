/*
 * Rotates board row 3 of the given Ball one step right each time an action event arrives.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RightColumn3Listener implements ActionListener
{
  RightColumn3Listener(Ball ball)
  {
      this.ball = ball;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
      ball.right(3);
  }

  private final Ball ball;
}
