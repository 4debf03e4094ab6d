/*
 * Turns a loose key/value validation string for one field into the LiveValidation script by
 * reading each known key through MyJson and calling the matching builder. Settings are applied and
 * createValidation runs before any validator, and validators are appended in a fixed order
 * whatever their order in the text.
 */
package com.ixletia.web.validation;

public class Parser {

    public static String parse(String id,String validation){
        LiveValidation vd = new LiveValidation(id);
        MyJson json = new MyJson(validation);
        try {
        // Submit defaults to true; a `submit` value other than `true` (any case) turns it off.
        vd.setSubmit(true);
        if (json.get("submit")!=null) {
            vd.setSubmit(Boolean.parseBoolean(json.getString("submit")));
        }
        if (json.get("valid")!=null) {
            vd.setValidMessage(json.getString("valid"));
        }
        vd.createValidation();
        if (json.get("empty")!=null) {
            vd.addPresent(json.getString("empty"));
        }
        if (json.get("length")!=null) {
            vd.addLength(json.getString("length"));
        }
        if (json.get("pattern")!=null) {
            vd.addFormat(json.getString("pattern"));
        }
        if (json.get("numberic")!=null) {
            vd.addNumericality(json.getString("numberic"));
        }
        if (json.get("email")!=null) {
            vd.addEmail(json.getString("email"));
        }
        if (json.get("confirm")!=null) {
            vd.addConfirm(json.getString("confirm"));
        }
        if (json.get("checkBox")!=null) {
            vd.addAcceptance(json.getString("checkBox"));
        }
        }catch(Exception e) {
            // On any failure, such as null input, the partial script built so far is still
            // returned.
            System.err.print("validation解析错误,"+validation);
        }
        return vd.show();
    }

    private static class MyJson{
        private  String target;

        public MyJson(String target) {
            this.target = target;
        }

        public Object get(String key) {
            // Presence is a substring test on the whole text, so a key word inside another value
            // also counts.
            return (target.indexOf(key)!=-1)?"":null;
        }

        // 取key之后的值:跳过key和分隔符,去掉末尾字符和单引号,截取到第一个逗号为止
        public String getString(String key) {
            if (target.indexOf(key)!=-1) {
                // For `{empty:'Required',length:'is>3'}` and key `length`, skipping key and colon
                // leaves `'is>3'}`, and trimming gives `is>3`; values therefore cannot contain
                // commas.
                String sub = target.substring(target.indexOf(key)+key.length()+1);
                sub = sub.substring(0,sub.length()-1);
                sub = sub.replaceAll("'", "");
                if (sub.indexOf(",")!=-1) {
                    return sub.substring(0,sub.indexOf(","));
                }
                return sub;
            } else {
                return null;
            }
        }
    }
}
