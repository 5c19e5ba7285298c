import java.awt.Component;
import java.awt.Frame;

/**
 AWT の補助．
 */
class MyUtil{
	//コンポーネントを持つ Frame を返す．なければ新しい Frame（MyDialog の説明を参照）．
	public static Frame getFrame(Component component){
		for(Component c = component; c != null; c = c.getParent()){
			if(c instanceof Frame) return (Frame)c;
		}
		return new Frame();
	}
}
