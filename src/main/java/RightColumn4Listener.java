/*
 * Rotates board row 4 of the given Ball one step right each time an action event arrives.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RightColumn4Listener implements ActionListener
{
  RightColumn4Listener(Ball ball)
  {
      this.ball = ball;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
      ball.right(4);
  }

  private final Ball ball;
}
