package com.quarevel.pay.view;

class TruncateTextTask implements Runnable
{
    final EditTextDecimal editText;
    final String text;
    final int decimalDigits;

    TruncateTextTask(EditTextDecimal editText, String text, int decimalDigits)
    {
        this.editText = editText;
        this.text = text;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void run() {
        //remove the error and truncate the text
        editText.setText(text.subSequence(0, decimalDigits + 3));
        editText.setSelection(editText.length()); //make sure the edittext cursor won't be out of bounds
        editText.setError(null);
    }
}
