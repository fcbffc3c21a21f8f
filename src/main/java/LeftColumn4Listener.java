/*
 * Rotates board row 4 of the given Ball one step left each time an action event arrives.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LeftColumn4Listener implements ActionListener
{
  LeftColumn4Listener(Ball ball)
  {
      this.ball = ball;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
      ball.left(4);
  }

  private final Ball ball;
}
