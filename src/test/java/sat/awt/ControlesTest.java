/*
 * Tests the SAT AWT controls the way a user would drive them. Key presses go straight to each
 * TextFieldSAT's key listeners through type, and a refused key shows up as a consumed event. The
 * text field cases cover the int passed to the constructor, length limits, replacing a selection
 * and reading RFC and name from swiped text. The other cases check adding items, disabled colours,
 * grid placement, canvas size, and OptionPaneSAT dialogs answered by Dialogs.answer from another
 * thread.
 */
package sat.awt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import sat.ToolkitSAT;

public class ControlesTest {

    /** Types c into the field and returns what the field lets through, or 0 when refused. */
    private static char type(TextFieldSAT field, char c) {
        // A key-typed event carries only a character, so the key code is VK_UNDEFINED; every
        // listener sees the same event and may consume it or change its character.
        KeyEvent ev = new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
        for (KeyListener l : field.getKeyListeners()) {
            l.keyTyped(ev);
        }
        // Reading the event back after all listeners lets a refusal come out as 0 and a rewritten
        // key as its new character.
        return ev.isConsumed() ? 0 : ev.getKeyChar();
    }

    @Test
    public void textFieldModesFilterWhatIsTyped() {
        TextFieldSAT rfc = new TextFieldSAT(0);
        rfc.setCharValues(ToolkitSAT.ALPHANUMERIC_UPPERCASE);
        rfc.setMaximumLength(3);
        assertEquals('A', type(rfc, 'A'));
        assertEquals(0, type(rfc, 'a'));
        rfc.setText("AB1");
        // With maximum length 3 and text "AB1", a new key is refused, yet backspace still passes.
        assertEquals(0, type(rfc, 'C'));
        assertEquals('\b', type(rfc, '\b'));
        rfc.select(0, 1);
        // Once the first character is selected, typing replaces it, so 'C' fits within the length.
        assertEquals('C', type(rfc, 'C'));

        TextFieldSAT nombre = new TextFieldSAT(1);
        nombre.setCharValues(ToolkitSAT.ALPHANUMERIC_UPPERCASE);
        // Field 1 turns lowercase into uppercase instead of refusing it.
        assertEquals('Q', type(nombre, 'q'));
        assertEquals(0, type(nombre, '-'));

        TextFieldSAT importe = new TextFieldSAT(2);
        importe.setMaximumLength(2);
        assertEquals('7', type(importe, '7'));
        assertEquals(0, type(importe, ','));
        importe.setText("12");
        assertEquals(0, type(importe, '3'));

        TextFieldSAT tarjeta = new TextFieldSAT(4);
        tarjeta.setMaximumLength(1);
        // setText ignores the maximum length of 1; only typed keys are limited.
        tarjeta.setText("%GODE561231GR8^EDUARDO GODINEZ");
        assertEquals('?', type(tarjeta, '?'));
        // The RFC stays empty while the text lacks a closing '?', and is parsed only after setText
        // adds one, which also leaves just the RFC as the text.
        assertEquals("", tarjeta.getRFC());
        tarjeta.setText(tarjeta.getText() + "?");
        assertEquals("GODE561231GR8", tarjeta.getRFC());
        assertEquals("GODE561231GR8", tarjeta.getText());
        assertEquals("EDUARDO GODINEZ", tarjeta.getNombre());
        tarjeta.setText("%GODE561231GR8^?");
        assertEquals("GODE561231GR8", tarjeta.getRFC());
        // With nothing between '^' and '?', the name is empty.
        assertEquals("", tarjeta.getNombre());

        assertEquals(new Font("SansSerif", Font.PLAIN, 11), tarjeta.getFont());
        tarjeta.setEnabled(false);
        assertEquals(new Color(235, 235, 235), tarjeta.getBackground());
    }

    @Test
    public void listsAddAllItemsOrNone() {
        // One null in the array means none of the items are added.
        ComboBoxSAT combo = new ComboBoxSAT(new String[] { "a", null });
        assertEquals(0, combo.getItemCount());
        combo.addItems(new String[] { "a", "b" });
        assertEquals(2, combo.getItemCount());
        ListSAT list = new ListSAT(new String[] { "a", "b", "c" });
        list.addItems(null);
        assertEquals(3, list.getItemCount());
        list.setEnabled(false);
        assertEquals(new Color(235, 235, 235), list.getBackground());
        list.setEnabled(true);
        assertEquals(Color.WHITE, list.getBackground());

        PanelSAT panel = new PanelSAT();
        ButtonSAT button = new ButtonSAT("Aceptar");
        // gridx comes first, so the button lands at column 2.
        panel.addComponent(button, 2, 1, 1, 1, 1, 0, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE);
        GridBagConstraints c = ((GridBagLayout) panel.getLayout()).getConstraints(button);
        assertEquals(2, c.gridx);
        assertEquals(GridBagConstraints.EAST, c.anchor);

        CanvasSAT canvas = new CanvasSAT(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB));
        assertEquals(new Dimension(30, 20), canvas.getPreferredSize());
    }

    @Test
    public void optionPaneShowsEachLineAndGivesTheAnswer() throws Exception {
        Frame frame = new Frame();
        PanelSAT panel = new PanelSAT();
        frame.add(panel);
        assertSame(frame, OptionPaneSAT.getFrameForComponent(panel));
        // A one-element array lets the lambdas store the answer.
        boolean[] result = new boolean[1];
        // The blank middle line is dropped because Dialogs keeps only labels with non-blank text.
        assertEquals(Arrays.asList("Primera línea\nSegunda"), Dialogs.answer("Aceptar",
                () -> OptionPaneSAT.showMessageDialog(frame, "Primera línea\n\nSegunda", "Título")));
        assertEquals(Arrays.asList("¿Seguro?"), Dialogs.answer("Si",
                () -> result[0] = OptionPaneSAT.showConfirmDialog(frame, "¿Seguro?", null, OptionPaneSAT.YES_NO_OPTION)));
        assertTrue(result[0]);
        Dialogs.answer("Cancelar",
                () -> result[0] = OptionPaneSAT.showConfirmDialog(frame, "¿Seguro?", "", OptionPaneSAT.OK_CANCEL_OPTION));
        assertFalse(result[0]);
        // An action that opens no dialog yields an empty list.
        assertEquals(Collections.emptyList(), Dialogs.answer("Aceptar", () -> { }));
        frame.dispose();
    }
}
