<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>信息</title></head>
<body>${model.name} <a href="${model.infoAction}">查看</a></body>
</html>
