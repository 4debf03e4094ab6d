<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>${model.name}</title></head>
<body>${model.name} <input type="button" value="返回" onclick="history.back()"/></body>
</html>
