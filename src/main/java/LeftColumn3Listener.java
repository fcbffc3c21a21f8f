/*
 * Rotates board row 3 of the given Ball one step left each time an action event arrives.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LeftColumn3Listener implements ActionListener
{
  LeftColumn3Listener(Ball ball)
  {
      this.ball = ball;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
      ball.left(3);
  }

  private final Ball ball;
}
