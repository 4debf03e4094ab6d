/*
 * Builds, as text, a JavaScript snippet that sets up live validation for one form field. The
 * constructor opens a `new LiveValidation('id'` call and createValidation closes it with optional
 * settings. Each add method then appends one `id.add(Validate...)` statement, and show returns the
 * text. All methods write into one shared buffer, so setSubmit and setValidMessage must be called
 * before createValidation, and createValidation before any add method, or the statements come out
 * of order.
 */
package com.ixletia.web.validation;

public class LiveValidation {
   private String id;
   private StringBuffer bf;
   private boolean submit = false;
   // 验证成功时的返回消息,此消息可以通过样式展示在页面上
   private String validMessage;

   public LiveValidation(String id){
        this.id = id;
        // The id serves both as the script variable name and as the quoted element id, so it has
        // to be a valid JavaScript identifier.
        bf = new StringBuffer()
        .append("\tvar "+id+" = new LiveValidation('"+id+"'");
   }

   /**
    * Only submit and validMessage decide the output: submit true with message OK gives
    * `,{onlyOnSubmit:true,validMessage:'OK',wait:100});`, while neither gives just `);`, because
    * the closing brace is written only when a branch opened the options object.
    */
   public void createValidation(){
        if (submit) {
            // 只有提交按钮提交时才会触发验证
            bf.append(",{onlyOnSubmit:true");
        }
        if (validMessage!=null) {
            // 疑问：为什么这个属性要写在new LiveValidation中
            if (submit) {
                bf.append(",validMessage:'"+validMessage+"',wait:100");
            } else {
                bf.append(",{validMessage:'"+validMessage+"',wait:100");
            }
        }
        // 结束代码
        if (!submit && validMessage==null) {
            bf.append(");\n");
        } else {
            bf.append("});\n");
        }
   }

   /**
    * An empty value adds a bare Presence check with its default message, any other value becomes
    * failureMessage, and a null value throws from equals.
    */
   public void addPresent(String value){
        bf.append("\t"+id+".add(Validate.Presence");
        if (!value.equals("")) {
            bf.append(",{failureMessage: \""+value+"\"}");
        }
        bf.append(");\n");
   }

   public void addFormat(String value){
        // An empty value only logs to stderr and appends nothing, so no Format statement is
        // produced.
        if (value.equals("")) {
            System.err.print("pattern不允许为空");
            return;
        }
        bf.append("\t"+id+".add(Validate.Format,{pattern:");
        // The test is `>0`, so a `#` at position 0 does not split; `\d+#Digits only` gives
        // `{pattern:/^\d+$/i,failureMessage:"Digits only"}`, anchored at both ends and
        // case-insensitive, and text after a second `#` is dropped by split.
        if (value.indexOf("#")>0) {
            String[] tmp = value.split("#");
            bf.append("/^"+tmp[0]+"$/i"+",failureMessage:\""+tmp[1]+"\"");
        } else {
            bf.append("/^"+value+"$/i");
        }
        bf.append("});\n");
   }

   public void addNumericality(String value){
        if (value.equals("")) {
            System.err.print("number不允许为空");
            return;
        }
        bf.append("\t"+id+".add(Validate.Numericality,{");
        // Options are separated by `&&`; `integer#Whole&&is>0#Too low` gives `onlyInteger:
        // true,notAnIntegerMessage:"Whole",minimum:0,tooLowMessage:"Too low"`.
        String[] tmp = value.split("&&");
        // Records that an option has already been written, so later options get a leading comma.
        boolean flag = false;
        for (String str : tmp) {
            // A `number` part without a message adds no option, so it adds no comma either.
            if (str.indexOf("number")!=-1 && str.indexOf("#")==-1) continue;
            if (flag) bf.append(",");
            // A part is tested for `number` first, then `integer`, then `is`; for `is` parts the
            // operator is looked for as `=`, then `>`, then `<`, and its suffix becomes is,
            // minimum or maximum.
            if (str.indexOf("number")!=-1) {
                    if (str.indexOf("#")!=-1) {
                        bf.append("notANumberMessage:\""+str.substring(str.indexOf("#")+1)+"\"");
                    }
                    flag = true;
            } else if (str.indexOf("integer")!= -1) {
                bf.append("onlyInteger: true");
                if (str.indexOf("#")!=-1) {
                    bf.append(",notAnIntegerMessage:\""+str.substring(str.indexOf("#")+1)+"\"");
                }
                flag = true;
            } else if (str.indexOf("is")!= -1) {
                    if (str.indexOf("=")!= -1) {
                        str = str.substring(str.indexOf("=")+1);
                        if (str.indexOf("#") != -1) {
                        String[] tmp1 =str.split("#");
                        bf.append("is:"+tmp1[0]+",wrongNumberMessage:\""+tmp1[1]+"\"");
                        } else {
                            bf.append("is:"+str);
                        }
                    } else if(str.indexOf(">")!= -1) {
                        str = str.substring(str.indexOf(">")+1);
                        if (str.indexOf("#") != -1) {
                        String[] tmp1 =str.split("#");
                        bf.append("minimum:"+tmp1[0]+",tooLowMessage:\""+tmp1[1]+"\"");
                        } else {
                            bf.append("minimum:"+str);
                        }
                    } else if(str.indexOf("<")!= -1) {
                        str = str.substring(str.indexOf("<")+1);
                        if (str.indexOf("#") != -1) {
                        String[] tmp1 =str.split("#");
                        bf.append("maximum:"+tmp1[0]+",tooHighMessage:\""+tmp1[1]+"\"");
                        } else {
                            bf.append("maximum:"+str);
                        }
                    }
                flag = true;
            }
        }
        bf.append("});\n");
   }

   /**
    * Uses the same `is` part syntax as addNumericality but with length messages; `is>2#Too
    * short&&is<10` gives `minimum:2,tooShortMessage:"Too short",maximum:10`.
    */
   public void addLength(String value){
        if (value.equals("")) {
            System.err.print("length不允许为空");
            return;
        }
        bf.append("\t"+id+".add(Validate.Length,{");
        boolean flag = false;
        String[] tmp = value.split("&&");
        for (String str : tmp) {
            if (flag) bf.append(",");
            if (str.indexOf("is") != -1) {
                if(str.indexOf("=")!= -1) {
                    str = str.substring(str.indexOf("=")+1);
                    if(str.indexOf("#")!=-1){
                        String[] tmp1 = str.split("#");
                        bf.append("is:"+tmp1[0]+",wrongLengthMessage:\""+tmp1[1]+"\"");
                    } else {
                        bf.append("is:"+str);
                    }
                } else if (str.indexOf(">")!= -1) {
                        str = str.substring(str.indexOf(">")+1);
                        if (str.indexOf("#") != -1) {
                        String[] tmp1 =str.split("#");
                        bf.append("minimum:"+tmp1[0]+",tooShortMessage:\""+tmp1[1]+"\"");
                        } else {
                            bf.append("minimum:"+str);
                        }
                } else if (str.indexOf("<")!= -1) {
                        str = str.substring(str.indexOf("<")+1);
                        if (str.indexOf("#") != -1) {
                        String[] tmp1 =str.split("#");
                        bf.append("maximum:"+tmp1[0]+",tooLongMessage:\""+tmp1[1]+"\"");
                        } else {
                            bf.append("maximum:"+str);
                        }
                }

            }
            // Unlike in addNumericality, flag is set after every part, even one that wrote
            // nothing.
            flag = true;
        }
        bf.append("});\n");
   }

   /**
    * Follows the same empty-or-message rule as addPresent.
    */
   public void addEmail(String value){
        bf.append("\t"+id+".add(Validate.Email");
        if(!value.equals("")) {
            bf.append(",{failureMessage:\""+value+"\"}");
        }
        bf.append(");\n");
   }

   /**
    * `password#No match` gives `{match:'password',failureMessage:"No match"}`.
    */
   public void addConfirm(String value){
        bf.append("\t"+id+".add(Validate.Confirmation,{match:");
        // The field name is quoted as a string, the element id, with or without a `#` message.
        if (value.indexOf("#")!=-1) {
            String[] tmp = value.split("#");
            bf.append("'"+tmp[0]+"',failureMessage:\""+tmp[1]+"\"");
        } else {
            bf.append("'"+value+"'");
        }
        bf.append("});\n");
   }

   /**
    * Follows the same empty-or-message rule as addPresent.
    */
   public void addAcceptance(String value){
        bf.append("\t"+id+".add(Validate.Acceptance");
        if (!value.equals("")) {
            bf.append(",{failureMessage:\""+value+"\"}");
        }
        bf.append(");\n");
   }

    /**
     * The buffer is never cleared, so repeated calls return the same text plus anything appended
     * since.
     */
    public String show(){
        return bf.toString();
   }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    public void setValidMessage(String validMessage) {
        this.validMessage = validMessage;
    }
}
